/*
 * Packs the working priid.db file and every entry of the image directory into output/qrm.zip under
 * the work directory, AES-encrypted with the password held in FormMain.pwInput. The password must
 * already be set on the form before this runs. Zip failures are shown as an error alarm, and the
 * form's progress dialog is hidden at the end either way.
 */
package dranotia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

final class BackupZipTask implements Runnable {

	private FormMain mainForm;
	
	BackupZipTask(FormMain form) {
		mainForm = form;
	}
	
	@Override
	public final void run() {
		// These encryption settings apply to every file added by the single addFiles call below.
		ZipParameters zipParam = new ZipParameters();
		zipParam.setEncryptFiles(true);
		zipParam.setEncryptionMethod(EncryptionMethod.AES);
		
		List<File> zipListFile = new ArrayList<File>();
		
		String outputPath = FormMain.WORK_DIR+FormMain.FILE_SPILT_CHAR+"output";
		File outputLoc = new File(outputPath);
		if(!outputLoc.exists()) {
			outputLoc.mkdir();
		}
		
		File tmpPriidDB = new File(FormMain.WORK_DIR+FormMain.FILE_SPILT_CHAR+"priid.db");
		zipListFile.add(tmpPriidDB);
		
		File tmpIconImgLoc = new File(FormMain.WORK_PRIIMG_DIR);
		
		// Entries are added by canonical path; an entry whose path cannot be resolved is logged
		// and left out of the archive.
		File[] fileList = tmpIconImgLoc.listFiles();
		for(int fl_idx=0; fl_idx<fileList.length; fl_idx++) {
			File exFile;
			String fileFullName;
			try {
				fileFullName = fileList[fl_idx].getCanonicalPath();
				
				exFile = new File(fileFullName);
				zipListFile.add(exFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		ZipFile zipFile = new ZipFile(outputPath+FormMain.FILE_SPILT_CHAR+"qrm.zip", this.mainForm.pwInput.toCharArray());
		try {
			zipFile.addFiles(zipListFile, zipParam);
		} catch (ZipException e) {
			e.printStackTrace();
			this.mainForm.showAlarm(StrLangPack.getString("txtError"), e.getMessage());
		}
		
		try {
			// The one-second pause keeps the progress dialog up at least that long after zipping
			// finishes.
			Thread.sleep(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 종료
		this.mainForm.progressDialog.setVisible(false);
		
		return;
	}

}

/*
 * Restores a backup unpacked into input/qrm under the work directory. priid.db is copied over the
 * working database, PNG files are copied into the image directory, and each entry is then deleted
 * from the restore folder; an entry whose path cannot be resolved is logged and kept. When
 * input/qrm exists, RestoreCompleteTask is queued on the event thread to reload the database. The
 * progress dialog is hidden at the end either way.
 */
package dranotia;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;

final class ImportRestoreTask implements Runnable {
	
	final FormMain mainForm;
	
	ImportRestoreTask(FormMain form) {
		this.mainForm = form;
	}

	@Override
	public final void run() {
		String inputPath = FormMain.WORK_DIR+FormMain.FILE_SPILT_CHAR+"input";
		String restorePath = inputPath+FormMain.FILE_SPILT_CHAR+"qrm";
		File inputLoc = new File(inputPath);
		File restoreLoc = new File(restorePath);
		if(inputLoc.exists() 
		&& restoreLoc.exists() ) {
			// priid.db 파일 복사
			String restoreFileName;
			String newFileName;
			
			restoreFileName = restorePath+FormMain.FILE_SPILT_CHAR+"priid.db";
			this.mainForm.copyFile(restoreFileName, FormMain.WORK_DIR+FormMain.FILE_SPILT_CHAR+"priid.db");
			
			File[] fileList = restoreLoc.listFiles();
			for(int fl_idx=0; fl_idx<fileList.length; fl_idx++) {
				try {
					int exPos = fileList[fl_idx].getName().lastIndexOf(".png");
					// exPos must be above 0, so "a.png" is copied but a file named just ".png" is
					// not, yet both are deleted.
					if(0 < exPos) {
						restoreFileName = fileList[fl_idx].getCanonicalPath();
						
						newFileName = FormMain.WORK_PRIIMG_DIR+FormMain.FILE_SPILT_CHAR+fileList[fl_idx].getName();
						this.mainForm.copyFile(restoreFileName, newFileName);
					}
					
					fileList[fl_idx].delete();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
			
			EventQueue.invokeLater(new RestoreCompleteTask(this));
		}
		
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}
		
		this.mainForm.progressDialog.setVisible(false);
		
		return;
	}
}

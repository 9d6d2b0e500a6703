/*
 * Imports ID records from the workbook picked in a JFileChooser, using the XSSF reader for "xlsx"
 * and the HSSF reader for "xls", and walks every row of every sheet. Each row's first six cells
 * fill an id, three tags, a key and a type. An "info" row only refreshes the stored info record.
 * Any other row without a key gets one derived through MqJni and checked against MgrPriID, plus a
 * QR PNG, before MgrPriID.addPriID stores it and the form's list model shows its id. The form's
 * progress dialog is hidden when the run ends.
 */
package dranotia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Holds the form whose database connection, logo image, list model and progress dialog it uses,
 * and the chooser whose selection names the workbook.
 */
final class ExcelImportTask implements Runnable {

	private FormMain mainForm;
	private JFileChooser chooser;
	
	ExcelImportTask(FormMain form, JFileChooser ch) {
		mainForm = form;
		chooser = ch;
	}
	
	@Override
	public final void run() {
		String sname;
		String fullPath;

		// FILE_LOAD_DIR receives the selected file's full path, not its parent directory, before
		// the extension is checked.
		FormMain.FILE_LOAD_DIR = this.chooser.getSelectedFile().getPath();
		File selectedFile;

		selectedFile = this.chooser.getSelectedFile();
		sname = selectedFile.getName();
		
		// The extension is the text after the last dot; a name with no dot gives idx 0, so the
		// whole name is compared.
		int idx= sname.lastIndexOf(".")+1;
		String ext = sname.substring(idx);
		
		// The comparison is case-sensitive, so "data.XLSX" falls through to the error alarm below.
		if(ext.equals("xlsx")) {
			try {
				fullPath = selectedFile.getCanonicalPath();
				
				// Any exception while opening or reading the workbook ends the rest of the import;
				// it is printed and the dialog still closes.
				FileInputStream    fis = new FileInputStream(fullPath) ;
			    XSSFWorkbook     book= new XSSFWorkbook(fis) ;

			    XSSFSheet   sheet = null ;
			    
			    //Row 및 Cell
			    XSSFRow     row = null ;
			    XSSFCell    cell = null ;

			    int rows; // No of rows
			    
			    int sheetCount = book.getNumberOfSheets() ;
			    for (int i = 0 ; i < sheetCount ; i++) {
			        //sheet
			        sheet = book.getSheetAt(i) ;
			        
			        // getLastRowNum is zero-based, so adding 1 gives the loop bound; rows that
			        // were never written come back null from getRow and are passed over.
			        rows=sheet.getLastRowNum()+1 ;
			        
			        for (int r=0;r<rows;r++){
			            row = sheet.getRow(r) ;

			            // Fields are reset for each row; priIdNn and priKey stay null unless their
			            // cells supply a value.
			            String priIdNn = null;
			            String tag1 = "";
			            String tag2 = "";
			            String tag3 = "";
			            String typeTag = "";
			            String optTag1 = "";
			            String optTag2 = "";
			            
			            String priKey = null;

			            // Only the first six columns are read: id, tag1, tag2, tag3, key and type.
			            // A missing cell sets its field to null, replacing the "" default.
			            if (row != null) {
			                //each cells of row
			                for(int c=0; c<6; c++ ){
			                    cell = row.getCell(c) ;
			                    String content = null;
			                    

			                    if (cell != null) {
			                        // Each cell becomes text: a numeric 42 reads as "42.0", a
			                        // formula gives its formula text rather than its result, and a
			                        // blank cell leaves content null.
			                        switch (cell.getCellType()){
			                            case FORMULA :
			                                content= cell.getCellFormula();
			                                break;
			                            case NUMERIC :
			                                content= String.valueOf(cell.getNumericCellValue());
			                                break;
			                            case STRING :
			                                content= cell.getStringCellValue();
			                                break;
			                            case BOOLEAN :
			                                content= String.valueOf(cell.getBooleanCellValue());
			                                break;
			                            case ERROR:
			                                content= String.valueOf(cell.getErrorCellString());
			                                break;
			                            default :
			                                break;
			                            
			                        }
			                    }
			                    
			                    // A column-0 value beginning with "#" marks the row as a comment;
			                    // the cell loop stops at once and the row is skipped below.
			                    if(0 == c 
		                    	&& content != null 
		                    	&& 0==content.indexOf("#")) {
			                    	priIdNn = "#";
			                    	break;
			                    }
			                    
			                    if(0==c) {
			                        priIdNn = content;
			                    }else if(1==c) {
			                        tag1 = content;
			                    }else if(2==c) {
			                        tag2 = content;
			                    }else if(3==c) {
			                        tag3 = content;
			                    }else if(4==c) {
			                    	priKey = content;
			                    }else if(5==c) {
			                        typeTag = content;
			                    }
							}

			                // Rows with no id are skipped, such as one whose first cell is missing
			                // or blank.
			                if(null == priIdNn 
		                	|| priIdNn.equals("#")) {
			                	continue;
			                }
			                
			                // 입력된 값 저장 
			                if(priIdNn.equals("info")) {
			                	// The "info" row only updates the stored info record with tag1,
			                	// tag2 and the current time in yyyy-MM-dd_HH:mm:ss form, and only
			                	// while MgrPriID reports exactly one record; it is never added as
			                	// an item.
			                	if(1==MgrPriID.getPriidCount()) {
			                		LocalDateTime myDateObj = LocalDateTime.now();
			                		String formattedDate = myDateObj.format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss"));
			                		MgrPriID.updatePriID(this.mainForm.dbConnection, "info", priIdNn, tag1, tag2, formattedDate);
			                	}
			                }else {
								try {
									// resultBytes receives the generated key; each pass reads only
									// the first result bytes from it.
									byte[] resultBytes = new byte[512];
									if(null == priKey
									|| priKey.equals("")) {
										// 개인키 생성
										byte[] priidBytes = priIdNn.getBytes("UTF-8");
					                	
					                	// The generator input is the id's UTF-8 bytes followed by
					                	// four suffix bytes starting at 0x01; a 3-byte id gives a
					                	// 7-byte input with the suffix at indexes 3 to 6.
					                	byte[] inStrBytes= new byte[priidBytes.length+4];
					                	int add_idx = priidBytes.length;
					                	
					                	System.arraycopy(priidBytes, 0, inStrBytes, 0, priidBytes.length);
					                    
					                    inStrBytes[add_idx] = 0x01;
					                    inStrBytes[add_idx+1] = 0x01;
					                    inStrBytes[add_idx+2] = 0x01;
					                    inStrBytes[add_idx+3] = 0x01;
					                    
					                    int cnt = 0;
					                    int result;
					                    while(true) {
					                    	byte[] tmpBytes;
					                    	// The returned count is used as the key's length in
					                    	// resultBytes, and those bytes are decoded as UTF-8
					                    	// into priKey.
					                    	result = MqJni.getInstance().genPriIdCode(resultBytes, inStrBytes, 0);
					                    	
					                    	tmpBytes = new byte[result];
					                    	
					                    	System.arraycopy(resultBytes, 0, tmpBytes, 0, result);
					                    	priKey = new String(tmpBytes, "UTF-8");
					                    	
					                    	// 개인키가 이미 사용중인지 검사
			                                boolean alreadyRegistered = MgrPriID.checkPriKey(priKey);
			                                // The loop runs until checkPriKey reports the
			                                // generated key unused.
			                                if( !alreadyRegistered ) {
			                                	break;
			                                }
			                                
			                                // On a collision one suffix byte is raised, chosen by
			                                // cnt % 4: starting from 01 01 01 01, the first three
			                                // collisions give 01 02 01 01, then 01 02 02 01, then
			                                // 02 02 02 01.
			                                if (0 == cnt % 4) {
			                                	inStrBytes[add_idx+1]++;
			                                }
			                                else if(1 == cnt % 4) {
			                                	inStrBytes[add_idx+2]++;
			                                }
			                                else if(1 == cnt % 4) {
			                                	inStrBytes[add_idx+3]++;
			                                }
			                                else {
			                                    inStrBytes[add_idx]++;
			                                }
			                                
			                                cnt++;
					                    }
					                    
					                    // A generated key always overrides the column-5 type with
					                    // supportBarocdeType[1]; rows that supplied their own key
					                    // keep their type and get no image.
					                    typeTag = FormMain.supportBarocdeType[1];
					                    
					                    //qr 저장
					                    BufferedImage transperentImg = MgrPriID.createQrImage(this.mainForm.logoImage, priKey, 640);
					            		
					        			String extension = "png";
					        			// The image is named after the id, so the id text becomes
					        			// part of the file path.
					        			File file = new File(FormMain.WORK_PRIIMG_DIR+FormMain.FILE_SPILT_CHAR+priIdNn+".png");
					        			try { 
					        				// The PNG is written only when the path resolves
					        				// inside the image directory and checkPriNN does not
					        				// report the id; any failure here is dropped and the
					        				// row is still added.
					        				if(isInsidePriImgDir(file) && !MgrPriID.checkPriNN(priIdNn)) {
					        					ImageIO.write(transperentImg, extension, file);
					        				}
					        			} catch (Exception ex) {
					        			}
									}
										
									// Without a database connection nothing is stored; a positive
									// result from addPriID adds the id to the visible list, and an
									// exception only skips this row.
									if(null != this.mainForm.dbConnection) {
										if(0 < MgrPriID.addPriID(this.mainForm.dbConnection, priKey, priIdNn, tag1, tag2, tag3, typeTag, optTag1, optTag2 ) ) {
											this.mainForm.listModel.addElement(priIdNn);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
			                }
			            }
			        } //row

			     } //sheet end

			    
			}catch(Exception e) {
				e.printStackTrace();
			}
		}else if(ext.equals("xls")) {
			// The xls branch repeats the xlsx steps with the HSSF classes for the older binary
			// format.
			try {
				fullPath = selectedFile.getCanonicalPath();
				
				// Excel 2003
				FileInputStream    fis = new FileInputStream(fullPath) ;
				HSSFWorkbook     book = new HSSFWorkbook(fis) ;
				
			    HSSFSheet   sheet = null ;
			    
			    //Row 및 Cell
			    HSSFRow     row = null ;
			    HSSFCell    cell = null ;

			    int rows; // No of rows
			    
			    int sheetCount = book.getNumberOfSheets() ;
			    for (int i = 0 ; i < sheetCount ; i++) {
			        //sheet
			        sheet = book.getSheetAt(i) ;
			        
			        rows=sheet.getLastRowNum()+1 ;
			        
			        for (int r=0;r<rows;r++){
			            row = sheet.getRow(r) ;

			            String priIdNn = null;
			            String tag1 = "";
			            String tag2 = "";
			            String tag3 = "";
			            String typeTag = "";
			            String optTag1 = "";
			            String optTag2 = "";
			            
			            String priKey = null;

			            if (row != null) {
			                //each cells of row
			                for(int c=0; c<6; c++ ){
			                    cell = row.getCell(c) ;
			                    String content = null;

			                    if (cell != null) {
			                        switch (cell.getCellType()){
			                            case FORMULA :
			                                content= cell.getCellFormula();
			                                break;
			                            case NUMERIC :
			                                content= String.valueOf(cell.getNumericCellValue());
			                                break;
			                            case STRING :
			                                content= cell.getStringCellValue();
			                                break;
			                            case BOOLEAN :
			                                content= String.valueOf(cell.getBooleanCellValue());
			                                break;
			                            case ERROR:
			                                // Here ERROR cells give the numeric error code as text
			                                // instead of the error string used in the xlsx branch.
			                                content= String.valueOf(cell.getErrorCellValue());
			                                break;
			                            default :
			                                break;
			                            
			                        }
			                    }

			                    if(0 == c
			                    && content != null 
			                    && 0==content.indexOf("#")) {
			                    	priIdNn = "#";
			                    	break;
			                    }
			                    
			                    if(0==c) {
			                        priIdNn = content;
			                    }else if(1==c) {
			                        tag1 = content;
			                    }else if(2==c) {
			                        tag2 = content;
			                    }else if(3==c) {
			                        tag3 = content;
			                    }else if(4==c) {
			                    	priKey = content;
			                    }else if(5==c) {
			                        typeTag = content;
			                    }
							}
			                
			                // Same skip rule as the xlsx branch: a null id or a "#" comment row.
			                if(null == priIdNn 
		                	|| priIdNn.equals("#")) {
			                	continue;
			                }
			                
			                
			                // 입력된 값 저장 
			                if(priIdNn.equals("info")) {
			                	if(1==MgrPriID.getPriidCount()) {
			                		LocalDateTime myDateObj = LocalDateTime.now();
			                		String formattedDate = myDateObj.format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss"));
			                		MgrPriID.updatePriID(this.mainForm.dbConnection, "info", priIdNn, tag1, tag2, formattedDate);
			                	}
			                }else {
			                	
			                	try {
			                		byte[] resultBytes = new byte[512];
									if(null == priKey
										|| priKey.equals("")) {
										
										// 개인키 생성
										byte[] priidBytes = priIdNn.getBytes("UTF-8");
					                	
					                	byte[] inStrBytes= new byte[priidBytes.length+4];
					                	int add_idx = priidBytes.length;
					                	
					                	System.arraycopy(priidBytes, 0, inStrBytes, 0, priidBytes.length);
					                    
					                    inStrBytes[add_idx] = 0x01;
					                    inStrBytes[add_idx+1] = 0x01;
					                    inStrBytes[add_idx+2] = 0x01;
					                    inStrBytes[add_idx+3] = 0x01;
					                    
					                    int cnt = 0;
					                    int result;
					                    while(true) {

					                    	byte[] tmpBytes;
					                    	result = MqJni.getInstance().genPriIdCode(resultBytes, inStrBytes, 0);
					                    	
					                    	tmpBytes = new byte[result];
					                    	
					                    	System.arraycopy(resultBytes, 0, tmpBytes, 0, result);
					                    	priKey = new String(tmpBytes, "UTF-8");
					                    	
					                    	// 개인키가 이미 사용중인지 검사
					                    	boolean alreadyRegistered = MgrPriID.checkPriKey(priKey);
					                    	if( !alreadyRegistered ) {
					                    		break;
					                    	}
					                    	
					                    	if (0 == cnt % 4) {
												inStrBytes[add_idx+1]++;
											}
											else if(1 == cnt % 4) {
												inStrBytes[add_idx+2]++;
											}
											else if(1 == cnt % 4) {
												inStrBytes[add_idx+3]++;
											}
											else {
												inStrBytes[add_idx]++;
											}
					                    	
					                    	cnt++;
					                    }
					                    
					                    // QR코드 포맷으로 저장
					                    typeTag = FormMain.supportBarocdeType[1];
					                    
					                    //qr 저장
					                    BufferedImage transperentImg = MgrPriID.createQrImage(this.mainForm.logoImage, priKey, 640);
					            		
					        			String extension = "png";
					        			File file = new File(FormMain.WORK_PRIIMG_DIR+FormMain.FILE_SPILT_CHAR+priIdNn+".png");
					        			try { 
					        				if(isInsidePriImgDir(file) && !MgrPriID.checkPriNN(priIdNn)) {
					        					ImageIO.write(transperentImg, extension, file);
					        				}
					        			} catch (Exception ex) {
					        			}
									}
									
									if(null != this.mainForm.dbConnection) {
										if(0 < MgrPriID.addPriID(this.mainForm.dbConnection, priKey, priIdNn, tag1, tag2, tag3, typeTag, optTag1, optTag2 ) ) {
											this.mainForm.listModel.addElement(priIdNn);
										}
									}
									
								} catch (Exception e) {
									e.printStackTrace();
								}
			                }
			            }
			        } //row

			     } //sheet end

			    
			}catch(Exception e) {
				e.printStackTrace();
			}
			
		}else {
			// Any other extension only shows the localized error alarm asking for an Excel file.
			this.mainForm.showAlarm(StrLangPack.getString("txtError"), StrLangPack.getString("errSelectExcelFile") );
		}
		
		// Reached after either branch too, since their exceptions are caught inside, so the dialog
		// is hidden whatever happened.
		this.mainForm.progressDialog.setVisible(false);
		
		return;
	}

	/**
	 * Resolves both paths canonically, following ".." and symbolic links, and checks that the
	 * file's path starts with the image directory's path element by element.
	 */
	private static boolean isInsidePriImgDir(File file) throws IOException {
		File baseDir = new File(FormMain.WORK_PRIIMG_DIR+FormMain.FILE_SPILT_CHAR).getCanonicalFile();
		// An id such as "../x" yields a file that resolves to the image directory's parent, so the
		// check returns false and no image is written.
		return file.getCanonicalFile().toPath().startsWith(baseDir.toPath());
	}

}

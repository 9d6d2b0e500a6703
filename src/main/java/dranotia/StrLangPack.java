/*
 * Static lookup of interface texts by key in one of two languages. setLang picks Korean for "KO"
 * and English otherwise, storing the choice in a static index shared by every caller. getString
 * then compares the key, case-sensitively, against a fixed chain of literals in the branch for
 * that index. Both branches hold the same set of keys, and an unknown key returns "NONE" in either
 * language.
 */
package dranotia;

public class StrLangPack {
	/**
	 * 0 selects the English texts and 1 the Korean ones; English applies until setLang is first
	 * called.
	 */
	private static int langIndex = 0;
	
	/**
	 * Only the exact string "KO" selects Korean; "ko" or "EN" both give English, and a null
	 * argument throws NullPointerException.
	 */
	public static void setLang(String localString) {
		if(localString.equals("KO")) {
			langIndex = 1;
		}else {
			langIndex = 0;
		}
	}
	
	/**
	 * Returns the text for strkey in the current language, so "txtError" gives "Error" after
	 * setLang("EN"); a null key throws NullPointerException before any match.
	 */
	public static String getString(String strkey) {
		if(1 == langIndex) {
			// 한글
			if(strkey.equals("hello")) {
				return "안녕";
			}else if(strkey.equals("btnNewReg")) {
				return "신규등록";
			}else if(strkey.equals("btnDelItem")) {
				return "선택항목삭제";
			}else if(strkey.equals("btnLoadLogo")) {
				return "로고불러오기";
			}else if(strkey.equals("btnCreateItem")) {
				return "생성";
			}else if(strkey.equals("btnAddItem")) {
				return "등록";
			}else if(strkey.equals("btnAutoInKey")) {
				return "개인키 자동생성";
			}else if(strkey.equals("btnManualInKey")) {
				return "개인키 직접입력";
			}else if( strkey.equals("errSelectExcelFile") ) {
				return "Excel 파일을 선택하십시오.";
			}else if( strkey.equals("processing0") ) {
				return "처리중 입니다.";
			}else if( strkey.equals("waiting0") ) {
				return "잠시만 기다려 주십시오.";
			}else if(strkey.equals("txtResigtered0")) {
				return "등록 되어있습니다.";
			}
			
			
			else if(strkey.equals("txtLabelPriidList")) {
				return "아이디 목록";
			}else if(strkey.equals("txtLabelPriid")) {
				return "아이디";
			}else if(strkey.equals("txtLabelPrikey")) {
				return "개인키";
			}else if(strkey.equals("txtLabelInfo0")) {
				return "정보-1";
			}else if(strkey.equals("txtLabelInfo1")) {
				return "정보-2";
			}else if(strkey.equals("txtLabelInfo2")) {
				return "정보-3";
			}else if(strkey.equals("txtLabelSinputboxTopPwmode")) {
				return "비밀번호 입력";
			}else if(strkey.equals("txtSinputboxTitle")) {
				return "입력창";
			}else if(strkey.equals("txtPopAlarm")) {
				return "알림";
			}else if(strkey.equals("txtError")) {
				return "오류";
			}else if(strkey.equals("txtWarning")) {
				return "경고";
			}else if(strkey.equals("txtInfo")) {
				return "정보";
			}
			
			else if(strkey.equals("warnAlreadyResigtered0")) {
				return "주의! 이미 등록 되어있습니다(개인키). 삭제 후 사용하십시오.";
			}else if(strkey.equals("warnAlreadyResigtered1")) {
				return "주의! 이미 등록 되어있습니다(아이디). 삭제 후 사용하십시오.";
			}else if(strkey.equals("warnAlreadyResigtered2")) {
				return "주의! 이미 등록된 개인키입니다. 아이디를 변경한 후 다시 시도하십시오.";
			}else if(strkey.equals("warnEmptyPriinfo")) {
				return "ID를 입력하십시오.";
			}else if(strkey.equals("warnEmptyPwInput")) {
				return "비밀번호를 입력하십시오.";
			}
		}
		else {
			// 영문(디폴트)
			if(strkey.equals("hello")) {
				// Keys match the Korean branch one for one, though btnAutoInKey and btnAddItem are
				// tested in the other order.
				return "Hello";
			}else if(strkey.equals("btnNewReg")) {
	            return "New Item";
	        }else if(strkey.equals("btnDelItem")) {
	        	return "Delete Selected";
	        }else if(strkey.equals("btnLoadLogo")) {
	        	return "Load Logo";
	        }else if(strkey.equals("btnCreateItem")) {
	        	return "Create";
	        }else if(strkey.equals("btnAutoInKey")) {
				return "Auto Input PRI-KEY";
			}else if(strkey.equals("btnAddItem")) {
				return "Add";
			}else if(strkey.equals("btnManualInKey")) {
				return "Manual Input PRI-KEY";
			}else if( strkey.equals("errSelectExcelFile") ) {
				return "Please. Select to Excel file.";
			}else if( strkey.equals("processing0") ) {
				return "Processing...";
			}else if( strkey.equals("waiting0") ) {
				return "Please. Waiting...";
			}else if(strkey.equals("txtResigtered0")) {
	        	return "Resigtered.";
	        }
			
			
			else if(strkey.equals("txtLabelPriidList")) {
				return "PriID List";
			}else if(strkey.equals("txtLabelPriid")) {
				return "ID";
			}else if(strkey.equals("txtLabelPrikey")) {
				return "PRI-KEY";
			}else if(strkey.equals("txtLabelInfo0")) {
				return "INFO-1";
			}else if(strkey.equals("txtLabelInfo1")) {
				return "INFO-2";
			}else if(strkey.equals("txtLabelInfo2")) {
				return "INFO-3";
			}else if(strkey.equals("txtLabelSinputboxTopPwmode")) {
				return "Input Password";
			}else if(strkey.equals("txtSinputboxTitle")) {
				return "Input Dialog";
			}else if(strkey.equals("txtPopAlarm")) {
				return "Alarm";
			}else if(strkey.equals("txtError")) {
				return "Error";
			}else if(strkey.equals("txtWarning")) {
				return "Warning";
			}else if(strkey.equals("txtInfo")) {
				return "Information";
			}
			
			else if(strkey.equals("warnAlreadyResigtered0")) {
				return "Caution! Already registered(PRI-KEY). Please Delete item first.";
			}else if(strkey.equals("warnAlreadyResigtered1")) {
				return "Caution! Already registered(ID). Please Delete item first.";
			}else if(strkey.equals("warnAlreadyResigtered2")) {
				return "Caution! Already registered(PRI-KEY). Please Change ID.";
			}else if(strkey.equals("warnEmptyPriinfo")) {
				return "Please. Input ID failed.";
			}else if(strkey.equals("warnEmptyPwInput")) {
				return "Please. Input Password feild.";
			}
		}
		
		// Reached for any key not listed in the active branch.
		return "NONE";
	}
	
	
}

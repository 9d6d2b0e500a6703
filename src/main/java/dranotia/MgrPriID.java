/*
 * Keeps an in-memory cache of private-ID records, mapped both ways between key and nickname, with
 * six tag values per nickname, backed by the priinfo table. buildMap must run first: it creates
 * the table if needed, reloads every map from the rows, decrypting tags through the native MqJni
 * library, deletes image files that no nickname claims, and seeds an info row into an empty table.
 * addPriID, updatePriID and deletePriID change the maps and then the table, while the getters read
 * only the maps. The last three methods turn an ID string into a QR image, optionally with a
 * picture centred on it.
 */
package dranotia;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MgrPriID {
	/**
	 * The eight maps are static and shared by every caller; keyByNickname and nicknameByKey mirror
	 * each other, and each tag map is keyed by nickname.
	 */
	private static HashMap<String, String> keyByNickname = new HashMap<String, String>();
	private static HashMap<String, String> nicknameByKey = new HashMap<String, String>();
	private static HashMap<String, String> tag1Map = new HashMap<String, String>();
	private static HashMap<String, String> tag2Map = new HashMap<String, String>();
	private static HashMap<String, String> tag3Map = new HashMap<String, String>();
	private static HashMap<String, String> tag101Map = new HashMap<String, String>();
	private static HashMap<String, String> tag102Map = new HashMap<String, String>();
	private static HashMap<String, String> tag103Map = new HashMap<String, String>();
	
	/**
	 * Empties the cache only; table rows are left alone, so buildMap is needed to bring them back.
	 */
	public static void clearMap() {
		keyByNickname.clear();
		nicknameByKey.clear();
		tag1Map.clear();
		tag2Map.clear();
		tag3Map.clear();
		tag101Map.clear();
		tag102Map.clear();
		tag103Map.clear();
	}
	
	/**
	 * Returns the plain tag for one column. Null, empty or the literal "null" all give "", so a
	 * tag that updatePriID stored as "null" reads back as empty. With decryptFlag false the stored
	 * text is returned as is. Otherwise the text is Base64-decoded and decrypted natively into a
	 * 1024-byte buffer with aesKey's UTF-8 bytes as the key, and the reported number of bytes is
	 * read as UTF-8; a non-positive length or any exception also gives "".
	 */
	private static String decryptTag(String aesKey, String encTag, boolean decryptFlag) {
		if (null == encTag)
			return "";
		
		byte[] dataBuf = new byte[1024];
		String rv = "";
		
		if (encTag != null && false == "null".equals(encTag) && false == "".equals(encTag)) {
			if (decryptFlag) {
				try {
					byte[] byteEnc = Base64.getDecoder().decode(encTag);
					
					int dec_len = MqJni.getInstance().decPriidData(dataBuf, aesKey.getBytes("UTF-8"), byteEnc, 0);
					if (0 < dec_len) {
						byte[] tmpBytes = new byte[dec_len];
						System.arraycopy(dataBuf, 0, tmpBytes, 0, dec_len);

						rv = new String(tmpBytes, "UTF-8");
					}	
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// for PriIdInfo DB
				rv = encTag;
			}
		}
		
		return rv;
	}
	
	/**
	 * Reverse of decryptTag: encrypts orgTag's UTF-8 bytes natively into a 1024-byte buffer and
	 * Base64-encodes the enc_len bytes reported. Null or empty input, a non-positive length or an
	 * exception all give "", which decryptTag later reads back as "".
	 */
	private static String encryptTag(String aesKey, String orgTag) {
		if (null == orgTag)
			return "";
		
		byte[] dataBuf = new byte[1024];
		String rv = "";
		
		try {
			if (orgTag != null && 0 < orgTag.length()) {
				int enc_len = MqJni.getInstance().encPriidData(dataBuf, aesKey.getBytes(), 
												orgTag.getBytes("UTF-8"), 0);
				if (0 < enc_len) {
					byte[] tmpBytes = new byte[enc_len];
					System.arraycopy(dataBuf, 0, tmpBytes, 0, enc_len);
					
					rv = Base64.getEncoder().encodeToString(tmpBytes);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		return rv;
	}
	
	/**
	 * A null connection leaves the maps as they were, because clearMap runs only after this check.
	 */
	public static void buildMap(Connection con) {
		if (null == con) {
			return;
		}
			
		String createTableSql = "CREATE TABLE if not exists \"priinfo\" (\"num\"\tINTEGER NOT NULL UNIQUE,"
				+ "\"key\"\tTEXT NOT NULL,\"nn\"       TEXT NOT NULL,\"tag1\"\tTEXT,\"tag2\"\tTEXT,"
				+ "\"tag3\"\tTEXT,\"tag101\"\tTEXT,\"tag102\"\tTEXT,\"tag103\"\tTEXT,"
				+ "PRIMARY KEY(\"num\" AUTOINCREMENT));";
			
		clearMap();
		
		// 해당 테이블이 없으면 생성한다.
		try {
			Statement createTableStmt = con.createStatement();
			createTableStmt.execute(createTableSql);
			createTableStmt.close();
			
			// 이미지 화일 존재 확인을 위함 
			File[] imgFileList = new File(FormMain.WORK_PRIIMG_DIR).listFiles();
			
			// Image files are indexed by name without the last extension, so "abc.png" is keyed
			// "abc" and "a.b.png" is keyed "a.b"; names with no dot are never indexed and so never
			// deleted below.
			HashMap<String, String> imgFileMap = new HashMap<String, String>();
			for (int i = 0; i < imgFileList.length; i++) {
				String img_name = imgFileList[i].getName();
				if (img_name == null || (!img_name.equals(".") && !img_name.equals(".."))) {
					int idx = img_name.lastIndexOf(".");
					if (0 <= idx) {
						imgFileMap.put(img_name.substring(0, idx), imgFileList[i].getCanonicalPath());
					}
				}
			}
			
			Statement selectStmt = con.createStatement();

			// 모든 레코드를 읽어 맵을 구성한다.
			ResultSet rs = selectStmt.executeQuery("SELECT * from priinfo;");
			// count also counts rows that are later skipped, so the info row is inserted only when
			// the query returns no rows at all.
			int count = 0;
			String keyTmp = null;
			String nnTmp = null;
			while (rs.next()) {
				count++;
				String theTag1 = null;
				String theTag2 = null;
				String theTag3 = null;
				String theTag101 = null;
				String theTag102 = null;
				String theTag103 = null;
				try {
					keyTmp = rs.getString("key");
					if (keyTmp != null && !"".equals(keyTmp)) {
						boolean decFlag = true;
						// The info record keeps its tags as plain text, so decryption is switched
						// off for it.
						if ("info".equals(keyTmp)) {
							// only for PriIdInfo DB
							decFlag = false;
						}

						nnTmp = rs.getString("nn");
						// A nickname stored as "" or "null" is cached under a null map key, which
						// HashMap accepts.
						if (false == "null".equals(nnTmp) && false == "".equals(nnTmp)) {
						} else {
							nnTmp = null;
						}
					
						nicknameByKey.put(keyTmp, nnTmp);
						keyByNickname.put(nnTmp, keyTmp);
				        
				        // A nickname that matches an image's base name keeps that image out of the
				        // deletion pass.
				        if (imgFileMap.containsKey(nnTmp)) {
				        	imgFileMap.remove(nnTmp);
				        }
				        
						theTag1 = rs.getString("tag1");
						theTag1 = decryptTag(keyTmp, theTag1, decFlag);
						tag1Map.put(nnTmp, theTag1);
						
						theTag2 = rs.getString("tag2");
						theTag2 = decryptTag(keyTmp, theTag2, decFlag);
						tag2Map.put(nnTmp, theTag2);
						
						theTag3 = rs.getString("tag3");
						theTag3 = decryptTag(keyTmp, theTag3, decFlag);
						tag3Map.put(nnTmp, theTag3);
				        
						theTag101 = rs.getString("tag101");
						theTag101 = decryptTag(keyTmp, theTag101, decFlag);
						tag101Map.put(nnTmp, theTag101);

						theTag102 = rs.getString("tag102");
						theTag102 = decryptTag(keyTmp, theTag102, decFlag);
						tag102Map.put(nnTmp, theTag102);

						theTag103 = rs.getString("tag103");
						theTag103 = decryptTag(keyTmp, theTag103, decFlag);
						tag103Map.put(nnTmp, theTag103);
					}
				} catch(Exception e)  { 
					// A row that fails to read is skipped; map entries already put for that row
					// stay.
					continue;
				}
			}
			rs.close();
			selectStmt.close();

			// DB에 없는 이미지 화일은 삭제한다.
			Set<String> listOfImgFiles = imgFileMap.keySet();
			Iterator<String> itr = listOfImgFiles.iterator();
			// Whatever is left in imgFileMap matches no nickname in the table and is deleted from
			// disk.
			while (itr.hasNext()) {
				String key = itr.next();
				File file = new File(imgFileMap.get(key));
				if (file.exists()) {
					file.delete();
				}
			}
			
			// priinfo 테이블에 레코드가 하나도 없는 상태.
			// 아래는 첫번째 레코드로 dranotia 버전 정보를 넣는다.
			if (0 == count) {
				// 첫번째 레코드 삽입 시점 시간 정보		
				LocalDateTime currentTime_initial = LocalDateTime.now();
				// The underscore between date and time keeps the stamp free of spaces.
				DateTimeFormatter formatter_initial = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss");
				String initialTime = currentTime_initial.format(formatter_initial);
				
				// The info row gets plain literal tags and no tag101 to tag103 values; the maps
				// are filled to match, with "" for those three.
				String sql_rec_info = "insert into priinfo (key, nn, tag1, tag2, tag3) values (\"info\",\"info\",\"" + "dranotia" + "\",\"" + "1.0.0" + "\",\"" + initialTime + "\");";
				try {
					Statement insertSql = con.createStatement();
					insertSql.execute(sql_rec_info);
					insertSql.close();
					
					keyByNickname.put("info", "info");
					nicknameByKey.put("info", "info");
					tag1Map.put("info", "dranotia");
					tag2Map.put("info", "1.0.0");
					tag3Map.put("info", initialTime);
					tag101Map.put("info", "");
					tag102Map.put("info", "");
					tag103Map.put("info", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Counts cached nicknames, including the info record when present.
	 */
	public static int getPriidCount() {
		return keyByNickname.size();
	}

	/**
	 * Keys come out in HashMap iteration order, not in insertion order.
	 */
	public static ArrayList getPriKeyAll() {
		ArrayList priKeyAll = new ArrayList();
		
		Set s = nicknameByKey.keySet();
		Iterator it = s.iterator();
		while (it.hasNext()) {
			priKeyAll.add(it.next());
		}
		
		return priKeyAll;
	}
	
	public static ArrayList getPriNnAll() {
		ArrayList priNnAll = new ArrayList();
		
		Set s = keyByNickname.keySet();
		Iterator it = s.iterator();
		while (it.hasNext()) {
			priNnAll.add(it.next());
		}
		
		return priNnAll;
	}

	/**
	 * False both when the nickname is absent and when it maps to a null key.
	 */
	public static boolean checkPriNN(String nn) {
		if (null == keyByNickname.get(nn)) {
			return false;
		}
		return true;
	}

	public static boolean checkPriKey(String key) {
		if (null == nicknameByKey.get(key)) {
			return false;
		}
		return true;
	}

	public static String getPriKey(String nickname) {
		return keyByNickname.get(nickname);
	}

	public static String getPriIdNickname(String key) {
		return nicknameByKey.get(key);
	}
	
	public static String getPriIdTag1(String nickname) {
		return tag1Map.get(nickname);
	}
	
	public static String getPriIdTag2(String nickname) {
		return tag2Map.get(nickname);
	}
	
	public static String getPriIdTag3(String nickname) {
		return tag3Map.get(nickname);
	}
	
	public static String getPriIdTag101(String nickname) {
		return tag101Map.get(nickname);
	}
	
	public static String getPriIdTag102(String nickname) {
		return tag102Map.get(nickname);
	}
	
	public static String getPriIdTag103(String nickname) {
		return tag103Map.get(nickname);
	}

	/**
	 * Returns -1 for no connection, -2 for a null nickname, -10 when the nickname is already
	 * cached, otherwise the new cache size; e.g. with the info record and two others cached,
	 * adding one returns 4.
	 */
	public static int addPriID(Connection con, String key, String nickname, String tag1, 
												String tag2, String tag3,
												String tag101, String tag102, String tag103) {
		if (null == con) {
			return -1;
		}
		
		if (null == nickname) {
			return -2;
		}

		if (null != keyByNickname.get(nickname)) {
			return -10;
		}
		
		keyByNickname.put(nickname, key);
		nicknameByKey.put(key, nickname);
		
		tag1Map.put(nickname, tag1);
		tag2Map.put(nickname, tag2);
		tag3Map.put(nickname, tag3);
		tag101Map.put(nickname, tag101);
		tag102Map.put(nickname, tag102);
		tag103Map.put(nickname, tag103);
		
		// An info record is kept in memory only; buildMap is what writes that row to the table.
		if (key.equals("info")) {
			// for PriIdInfo DB
			return keyByNickname.size();
		}
		
		// 태그 필드를 암호화하여 삽입한다.
		String encTag1 = encryptTag(key, tag1);
		String encTag2 = encryptTag(key, tag2);
		String encTag3 = encryptTag(key, tag3);

		String encTag101 = encryptTag(key, tag101);
		String encTag102 = encryptTag(key, tag102);
		String encTag103 = encryptTag(key, tag103);

		String sql_rec_info = "insert into priinfo (key, nn, tag1, tag2, tag3"
								+ ", tag101, tag102, tag103) values (?, ?, ?, ?, ?, ?, ?, ?);";
		try {
			PreparedStatement insertSql = con.prepareStatement(sql_rec_info);
			insertSql.setString(1, key);
			insertSql.setString(2, nickname);
			insertSql.setString(3, encTag1);
			insertSql.setString(4, encTag2);
			insertSql.setString(5, encTag3);
			insertSql.setString(6, encTag101);
			insertSql.setString(7, encTag102);
			insertSql.setString(8, encTag103);
			insertSql.execute();
			insertSql.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return keyByNickname.size();
	}

	/**
	 * Replaces only tag1 to tag3, in the maps and in every table row with that nn; tag101 to
	 * tag103 stay as they are. Return codes match addPriID except that -10 means the nickname is
	 * not cached. The maps keep a null tag as null until the next buildMap, which reads the stored
	 * "null" back as "".
	 */
	public static int updatePriID(Connection con, String key, String nickname, String tag1, String tag2, String tag3) {
		if (null == con) {
			return -1;
		}
		
		if (null == nickname) {
			return -2;
		}

		if (null == keyByNickname.get(nickname)) {
			return -10;
		}
	
		tag1Map.put(nickname, tag1);
		tag2Map.put(nickname, tag2);
		tag3Map.put(nickname, tag3);

		// null 인 태그는 "null" 문자열로 저장하고, info 레코드 외의 태그는 암호화한다.
		String v1Str = "null";
		if (null != tag1) {
			v1Str = "info".equals(key) ? tag1 : encryptTag(key, tag1);
		}
		
		String v2Str = "null";
		if (null != tag2) {
			v2Str = "info".equals(key) ? tag2 : encryptTag(key, tag2);
		}
		
		String v3Str = "null";
		if (null != tag3) {
			v3Str = "info".equals(key) ? tag3 : encryptTag(key, tag3);
		}

		String sql_update_rec_info = "update priinfo set tag1=?, tag2=?, tag3=? where nn=?;";
		try {
			PreparedStatement insertSql = con.prepareStatement(sql_update_rec_info);
			insertSql.setString(1, v1Str);
			insertSql.setString(2, v2Str);
			insertSql.setString(3, v3Str);
			insertSql.setString(4, nickname);
			insertSql.execute();
			insertSql.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return keyByNickname.size();
	}

	/**
	 * Removes the nickname from every map, then deletes table rows by its key rather than by
	 * nickname. Returns -1, -2 or -10 as updatePriID does, otherwise the remaining count.
	 */
	public static int deletePriID(Connection con, String nickname) {
		if (null == con) {
			return -1;
		}
		
		if (null == nickname) {
			return -2;
		}

		if (null == keyByNickname.get(nickname)) {
			return -10;
		}
		
		// The key returned here is what the reverse map and the table delete are looked up by.
		String key = keyByNickname.remove(nickname);
		nicknameByKey.remove(key);
		tag1Map.remove(nickname);
		tag2Map.remove(nickname);
		tag3Map.remove(nickname);
		tag101Map.remove(nickname);
		tag102Map.remove(nickname);
		tag103Map.remove(nickname);
		
		String pSql = "delete from priinfo where key=?;";
		try {
			PreparedStatement deleteSql = con.prepareStatement(pSql);
			deleteSql.setString(1, key);
			deleteSql.execute();
			deleteSql.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
   
		return keyByNickname.size();
	}
	
	/**
	 * Clears the maps and drops the whole table; the next buildMap recreates it empty and seeds a
	 * new info record.
	 */
	public static void clearDb(Connection con) {
		if (null == con) {
			return;
		}

		clearMap();

		String pSql = "drop table priinfo ;";
		try {
			Statement deleteSql = con.createStatement();
			deleteSql.execute(pSql);
			deleteSql.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scales to exactly width by height, so the aspect ratio changes unless the caller keeps it;
	 * the ARGB result keeps transparency.
	 */
	public static BufferedImage resize(BufferedImage image, int width, int height) {
	    Image tmp = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
	    BufferedImage dimg = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	    Graphics2D g2d = dimg.createGraphics();
	    g2d.drawImage(tmp, 0, 0, null);
	    g2d.dispose();
	    
	    return dimg;
	}
	
	/**
	 * One pixel per matrix cell: set cells get color, every other pixel is opaque white.
	 */
	public static BufferedImage toBitmapColour(BitMatrix matrix, int color) {
		int height = matrix.getHeight();
		int width = matrix.getWidth();
		BufferedImage bm = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < width; x++) {
		    for (int y = 0; y < height; y++) {
		    	bm.setRGB(x, y, matrix.get(x, y) == true ? color : 0xFFFFFFFF);
		    }
		}
		
		return bm;
	}

	/**
	 * Returns null for a null or empty ID or when encoding throws.
	 */
	public static BufferedImage createQrImage(BufferedImage priidImg, String priid, int img_width) {
		if (null == priid || "".equals(priid)) {
			return null;
		}
		QRCodeWriter writer = new QRCodeWriter();
	    Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();

	    if (null != priidImg) {
	    	// High error correction lets the code still scan with its centre covered by the
	    	// picture.
	    	hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
	    }
	    
	    BitMatrix matrix = null;
	    try {
	    	matrix = writer.encode(priid, BarcodeFormat.QR_CODE, img_width, img_width, hints);
	    } catch (WriterException e) {
	    	e.printStackTrace();
	    	return null;
	    }
	    
	    BufferedImage bitmapImg = null;
	    if (null != priidImg) {
		    // QR 코드 가운데에 이미지를 겹쳐 그린다.
		    BufferedImage qr_pixelImg = toBitmapColour(matrix, 0xFF000000);
		    int qrHeight = qr_pixelImg.getHeight();
		    int qrWidth  = qr_pixelImg.getWidth();
		    bitmapImg = new BufferedImage(qrWidth, qrHeight, BufferedImage.TYPE_INT_ARGB);
		    Graphics gc = bitmapImg.getGraphics();
		    gc.drawImage(qr_pixelImg, 0, 0, null);
		    // The picture is drawn at its own size, centred: on a 300-pixel code a 60-pixel
		    // picture lands at (120, 120).
		    gc.drawImage(priidImg, (qrWidth - priidImg.getWidth()) / 2, (qrHeight - priidImg.getHeight()) / 2, null);	
	    } else {
			bitmapImg = toBitmapColour(matrix, 0xFF000000);
	    }
	     
		return bitmapImg;
	}
}

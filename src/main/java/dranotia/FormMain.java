/*
 * Runs the main window: a list of registered IDs on the left and, on the right, the key, three
 * tags, barcode type and QR image of one entry. Entries are kept in a SQLite file in the working
 * directory through MgrPriID, and each QR image is saved as a PNG named after the ID in the priimg
 * folder. main must set the language and the static instance before anything else, because the
 * constructor reads StrLangPack strings and every dialog is centred on instance. Handlers switch
 * the form between a read-only view of a selected entry and an entry mode, using editability,
 * colours and enabled buttons. Load, import and export work on background threads while a modal
 * progress dialog is shown.
 */
package dranotia;

import com.google.zxing.BarcodeFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.UIManager;

public class FormMain extends javax.swing.JFrame {
    public final static String FILE_SPILT_CHAR = File.separator;
    /**
     * Set once in the constructor from the process's current working directory; the database file
     * and the priimg folder both sit under it.
     */
    public static String WORK_DIR;
    public static String WORK_PRIIMG_DIR;
    /**
     * Starting folder for the file choosers. It begins equal to WORK_DIR and is replaced by the
     * path picked in the logo chooser.
     */
    public static String FILE_LOAD_DIR;
    /**
     * Assigned in main before the frame is shown. showAlarm and the dialog-placing handlers read
     * its bounds, so they need main to have run first.
     */
    static FormMain instance;
    /**
     * A 100x100 copy of the chosen logo, passed to createQrImage when a key is generated; null
     * whenever no logo file could be loaded.
     */
    BufferedImage logoImage = null;
    /**
     * Image of the entry now being edited or viewed: the 640-pixel generated QR, or the full-size
     * PNG read by loadQrImage. addButtonActionPerformed writes it to disk for "cid" keys.
     */
    BufferedImage qrImage = null;
    DefaultListModel<String> listModel;
    /**
     * Stays null if initDatabase fails. addButtonActionPerformed then skips the database write but
     * still adds the ID to the list.
     */
    Connection dbConnection;
    /**
     * Replaced with a new modal dialog for each load, import or export, and kept in this field
     * while that operation's background task runs.
     */
    ProgressDialog progressDialog;
    /**
     * Array order is also combo order: the constructor adds items in this sequence, so an index
     * from getSupportBarcodeIdx can be passed straight to setSelectedIndex. Index 0, "Unknown", is
     * the fallback, and index 1 (QR_CODE) is what key generation selects.
     */
    public static String[] supportBarocdeType = new String[] {
        "Unknown",
        BarcodeFormat.QR_CODE.toString(),       BarcodeFormat.DATA_MATRIX.toString(),
        BarcodeFormat.AZTEC.toString(),         BarcodeFormat.PDF_417.toString(),
        BarcodeFormat.MAXICODE.toString(),      BarcodeFormat.RSS_14.toString(),
        BarcodeFormat.RSS_EXPANDED.toString(),  BarcodeFormat.CODE_39.toString(),
        BarcodeFormat.CODE_93.toString(),       BarcodeFormat.CODE_128.toString(),
        BarcodeFormat.CODABAR.toString(),       BarcodeFormat.ITF.toString()
    };
    /**
     * lightColor marks fields the user may type into and darkColor marks read-only ones; every
     * handler that changes editability sets the matching colour too.
     */
    Color lightColor = new Color(0xffffff);
    Color darkColor = new Color(0xc0c0c0);
    /**
     * Linear search over supportBarocdeType. Null gives -1 and an unlisted name gives -2, so
     * callers test for >= 0. For example "QR_CODE" returns 1, and "EAN_13" returns -2 because it
     * is not in the array.
     */
    public static int getSupportBarcodeIdx(String bcType) {
        if (bcType == null) {
            return -1;
        } else {
            for (int i=0; i<supportBarocdeType.length; i++) {
                if (bcType.equals(supportBarocdeType[i])) {
                    return i;
                }
            }
        }
        return -2;
    }
    /**
     * Package-visible so the password listener set up in exportItemActionPerformed can store the
     * entered text; cleared to null before each export dialog.
     */
    String pwInput;
    /**
     * Order matters. initComponents must build the widgets before they are relabelled, listModel
     * must exist before initDatabase fills it, and WORK_DIR must be set before the database and
     * image paths are built from it.
     */
    public FormMain() {
        initComponents();
        //자동으로 화면 가운데 그리기
        Toolkit toolKit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolKit.getScreenSize();
        this.getContentPane().setBackground(Color.BLACK);
        // The window size comes from pack() at the end of initComponents. On a 1920-pixel-wide
        // screen a 600-pixel frame gets x = 960 - 300 = 660.
        this.setLocation(screenSize.width / 2 - this.getWidth() / 2,
                screenSize.height / 2 - this.getHeight() / 2);
        //타이틀 설정
        setTitle("BarcodeMaker v0.1.0");
        //아이콘 이미지 설정
        setIconImage(toolKit.getImage("applogo.png"));
        
        // These keys replace the fixed placeholder texts set in initComponents, so
        // StrLangPack.setLang must already have run (main does this).
        aliasListLabel.setText(StrLangPack.getString("txtLabelPriidList"));
        idLabel.setText(StrLangPack.getString("txtLabelPriid"));
        priKeyLabel.setText(StrLangPack.getString("txtLabelPrikey"));
        tag1Label.setText(StrLangPack.getString("txtLabelInfo0"));
        tag2Label.setText(StrLangPack.getString("txtLabelInfo1"));
        tag3Label.setText(StrLangPack.getString("txtLabelInfo2"));
        newRegButton.setText(StrLangPack.getString("btnNewReg"));
        deleteButton.setText(StrLangPack.getString("btnDelItem"));
        loadLogoButton.setText(StrLangPack.getString("btnLoadLogo"));

        addButton.setText(StrLangPack.getString("btnAddItem"));
        autoIdButton.setText(StrLangPack.getString("btnAutoInKey"));
        manualIdButton.setText(StrLangPack.getString("btnManualInKey"));
        
        // Fills the combo in array order so combo index and array index stay equal.
        for (int i=0; i<supportBarocdeType.length; i++) {
            barcodeTypeCombo.addItem(supportBarocdeType[i]);
        }
        
        // Runs before listModel exists. That is fine because it only touches the text fields, the
        // QR label and the list selection.
        clearInputs();
        Path currentRelativePath = Paths.get("");
        // Paths.get("") resolves to the current working directory, so the data location depends on
        // where the program was started, not on where the class files are.
        FILE_LOAD_DIR = WORK_DIR = currentRelativePath.toAbsolutePath().toString();
        WORK_PRIIMG_DIR = WORK_DIR + FILE_SPILT_CHAR + "priimg";
        listModel = new DefaultListModel<>();
        // Replaces the sample model set in initComponents. Every later list change goes through
        // listModel.
        aliasList.setModel(listModel);
        priKeyField.setBackground(darkColor);
        // Shows the placeholder logo and leaves logoImage null, so generated QR codes have no logo
        // until one is chosen.
        loadLogoImage(null);
        dbConnection = null;
        // initDatabase calls refreshAliasList, which reads listModel, so it must come after the
        // model is assigned.
        initDatabase();
        // The form starts in view state; the combo and add button only become enabled through the
        // auto or manual key buttons.
        barcodeTypeCombo.setEnabled(false);
        addButton.setEnabled(false);
    }
    
    /**
     * Creates the image folder, opens or creates priid.db under WORK_DIR, lets MgrPriID build its
     * lookups from that connection, and loads the stored IDs into the list. Any failure is only
     * printed, leaving dbConnection null if the connection step did not complete.
     */
    final void initDatabase() {
        try {
            File priImgDir = new File(WORK_PRIIMG_DIR);
            if (!priImgDir.exists()) {
                // mkdir creates one level only. This is enough because WORK_DIR is the current
                // directory and already exists.
                priImgDir.mkdir();
            }
            // Loading the class registers the SQLite JDBC driver with DriverManager before the URL
            // below is opened.
            Class.forName("org.sqlite.JDBC");
            // With WORK_DIR "/work" on a Unix system the URL becomes "jdbc:sqlite:/work/priid.db".
            // SQLite creates the file on first connect if it is absent.
            String dbURL = "jdbc:sqlite:" + WORK_DIR + FILE_SPILT_CHAR + "priid.db";
            dbConnection = DriverManager.getConnection(dbURL);
            dbConnection.createStatement();
            // The map is built before refreshAliasList because that method reads IDs from MgrPriID
            // rather than from the database directly.
            MgrPriID.buildMap(dbConnection);
            refreshAliasList();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {          
        }
    }
    /**
     * Three cases. A null path or a missing file shows the "icon_none.png" placeholder and clears
     * logoImage. An existing file is kept as a 100x100 logoImage and shown at 160x160. If any read
     * fails, the label icon is set to null.
     */
    final void loadLogoImage(String file) {
        if (file == null) {
            try {
                logoImage = null;
                BufferedImage img = ImageIO.read(new File("icon_none.png"));
                logoLabel.setIcon(new ImageIcon(MgrPriID.resize(img, 160, 160)));
            } catch (Exception e) {   
                e.printStackTrace();                        
                logoLabel.setIcon(null);
            }
        } else {
            File ifile = new File(file);
            if (ifile.exists()) {
                // Cleared before the read, so if ImageIO throws, no earlier logo stays attached to
                // later QR codes.
                logoImage = null;
                try {
                    BufferedImage img = ImageIO.read(new File(file));
                    // 100x100 is the size embedded in the QR, while 160x160 matches the label size
                    // set in the layout.
                    logoImage = MgrPriID.resize(img, 100, 100);
                    logoLabel.setIcon(new ImageIcon(MgrPriID.resize(img, 160, 160)));
                } catch (Exception e) {
                    e.printStackTrace();    
                    logoLabel.setIcon(null);
                }                                
            } else {
                logoImage = null;
                try {
                    BufferedImage img = ImageIO.read(new File("icon_none.png"));
                    logoLabel.setIcon(new ImageIcon(MgrPriID.resize(img, 160, 160)));
                }catch (Exception e) {
                    e.printStackTrace();   
                    logoLabel.setIcon(null); 
                }               
            }
        }
    }
    
    /**
     * Same three cases as loadLogoImage, but an existing file is kept in qrImage at its full size,
     * and only the label copy is scaled to 160x160.
     */
    private void loadQrImage(String file) {
        if (file == null) {
            try {
                qrImage = null;
                BufferedImage img = ImageIO.read(new File("icon_none.png"));
                qrImageLabel.setIcon(new ImageIcon(MgrPriID.resize(img, 160, 160)));
            } catch (Exception e) {
                e.printStackTrace();                
                qrImageLabel.setIcon(null);
            }
        } else {
            File ifile = new File(file);
            if (ifile.exists()) {
                try {
                    qrImage = ImageIO.read(new File(file));
                    qrImageLabel.setIcon(new ImageIcon(MgrPriID.resize(qrImage, 160, 160)));
                } catch (Exception e) {
                    e.printStackTrace();   
                    qrImageLabel.setIcon(null);
                }                                
            } else {
                try {
                    qrImage = null;
                    BufferedImage img = ImageIO.read(new File("icon_none.png"));
                    qrImageLabel.setIcon(new ImageIcon(MgrPriID.resize(img, 160, 160)));
                }catch (Exception e) {
                    e.printStackTrace(); 
                    qrImageLabel.setIcon(null);                
                }                
            }
        }
    }

    /**
     * Merges the IDs already in listModel with all IDs from MgrPriID.getPriNnAll, drops the "info"
     * entry and repeats, sorts with StringComparator, and rebuilds the model. With the model
     * holding "b" and the store returning "a", "b" and "info", the result is "a", "b" in
     * comparator order.
     */
    private void refreshAliasList() {
        ArrayList<String> unsValArr = new ArrayList<>();
        ArrayList<String> valArr = MgrPriID.getPriNnAll();
        //정렬 안된 읽은 리스트를 정렬하면서 리스트 모델에 추가
        for (int i=0; i<listModel.size(); i++) {
            unsValArr.add(listModel.get(i));
        }

        for (int i=0; i<valArr.size(); i++) {
            String strVal = valArr.get(i);
            //info 등록은 걸러낸다.
            if (strVal.equals("info")){
                continue;
            }
            // Checks against both the existing model entries and IDs added earlier in this loop,
            // so an ID in both sources appears once.
            if (unsValArr.contains(strVal)) {
                continue;
            }
            unsValArr.add(strVal);
        }

        Collections.sort(unsValArr, new StringComparator(this));
        // The model is emptied and refilled rather than sorted in place, so any list selection is
        // lost.
        listModel.removeAllElements();
        for (String strVal : unsValArr) {
            listModel.addElement(strVal);
        }
    }
    
    /**
     * Returns the input fields to blank and shows the placeholder QR. It changes no editability or
     * colours; callers set those after calling it.
     */
    final void clearInputs() {
        loadQrImage(null);
        priKeyField.setText("");
        idField.setText("");
        tag1Field.setText("");
        tag2Field.setText("");
        tag3Field.setText("");
        int selIdx = aliasList.getSelectedIndex();
        if (selIdx >= 0) {
            // Only the selected row is deselected; with SINGLE_SELECTION that clears the selection
            // entirely.
            aliasList.removeSelectionInterval(selIdx, selIdx);
        }
    }
    
    /**
     * Switches the right side to a read-only view of one stored ID. All generate and add controls
     * are disabled, each field is filled from MgrPriID and greyed, and the stored barcode type is
     * shown in the combo.
     */
    final void showPriId(String priIdNn) {
        String priKey = MgrPriID.getPriKey(priIdNn);
        autoIdButton.setEnabled(false);
        addButton.setEnabled(false);
        manualIdButton.setEnabled(false);
        barcodeTypeCombo.setEnabled(false);
        // The stored type string is mapped to a combo index. Any value not in supportBarocdeType,
        // or a null, falls back to index 0 ("Unknown").
        int bcIdx = getSupportBarcodeIdx(MgrPriID.getPriIdTag101(priIdNn));
        if (bcIdx >= 0) {
            barcodeTypeCombo.setSelectedIndex(bcIdx);
        } else {
            barcodeTypeCombo.setSelectedIndex(0);
        }
        
        priKeyField.setText(MgrPriID.getPriKey(priIdNn));
        priKeyField.setEditable(false);
        priKeyField.setBackground(darkColor);
        idField.setText(priIdNn);
        idField.setEditable(false); 
        idField.setBackground(darkColor);
        tag1Field.setText(MgrPriID.getPriIdTag1(priIdNn));
        tag1Field.setEditable(false); 
        tag1Field.setBackground(darkColor); 
        tag2Field.setText(MgrPriID.getPriIdTag2(priIdNn));
        tag2Field.setEditable(false); 
        tag2Field.setBackground(darkColor);
        tag3Field.setText(MgrPriID.getPriIdTag3(priIdNn));
        tag3Field.setEditable(false); 
        tag3Field.setBackground(darkColor);
        // indexOf returning 0 means the key starts with "cid". Such keys have a saved PNG (for ID
        // "abc", priimg/abc.png); any other key shows the fixed "icon_pricode.png".
        if (0 == priKey.indexOf("cid")) {
            loadQrImage(WORK_PRIIMG_DIR + FILE_SPILT_CHAR + priIdNn + ".png");
        } else {
            loadQrImage("icon_pricode.png");
        }
    }        
    
    /**
     * Modal message box centred on the main frame. With the frame at x=100 and width 800 and a
     * dialog 300 wide, the dialog x is 100 + 400 - 150 = 350. setVisible blocks until the box is
     * closed.
     */
    final void showAlarm(String topText, String contents) {
        PopInfoBox1B alarmBox = new PopInfoBox1B(this, true);
        Rectangle frmRect = FormMain.instance.getBounds();
        Rectangle dlgRect = alarmBox.getBounds();
        alarmBox.setBounds(
                frmRect.x + frmRect.width / 2 - dlgRect.width / 2, 
                frmRect.y + frmRect.height / 2 - dlgRect.height / 2,
                dlgRect.width, dlgRect.height);
        alarmBox.setTitleText(StrLangPack.getString("txtPopAlarm"));
        alarmBox.setTopText(topText);
        alarmBox.setContests(contents);
        alarmBox.setVisible(true);
    }

    @SuppressWarnings("empty-statement")
    public static void main(String args[]) {
        try {
            // Nimbus is selected only if it is installed; otherwise Swing's default look and feel
            // stays, and each failure is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(FormMain.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FormMain.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FormMain.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FormMain.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // Language code from the default locale, upper-cased ("ko" becomes "KO"). It has to be set
        // before new FormMain(), because the constructor already reads localized strings.
        StrLangPack.setLang(java.util.Locale.getDefault().getLanguage().toUpperCase());
        // Stored in the static field before the frame is shown, so handlers and dialogs can centre
        // on it.
        instance = new FormMain();
        instance.setVisible(true);
    }

    /**
     * Acts only when a row is selected; a click on empty list space with no selection does
     * nothing.
     */
    void aliasListMouseClicked(MouseEvent evt) {
        if (aliasList.getSelectedIndex() >= 0) {
            showPriId(aliasList.getSelectedValue());
        }
    }

    /**
     * Generates a key from the typed ID, regenerating until checkPriKey reports it as unused. It
     * then shows the key and its QR (with logoImage when set), selects QR_CODE and enables adding.
     * An empty ID only gives a warning.
     */
    void autoIdButtonActionPerformed(ActionEvent evt) {
        String priIdNn = idField.getText().trim();
        if (priIdNn != null && !priIdNn.equals("")) {
            try {
                // genPriIdCode writes the code into this buffer and returns its length; only that
                // many leading bytes are decoded as UTF-8.
                byte[] outBuf = new byte[512];
                byte[] nnBytes = priIdNn.getBytes("UTF-8");
                // the ID bytes followed by four counter bytes form the generator seed
                byte[] seed = new byte[nnBytes.length + 4];
                int nnLen = nnBytes.length;
                System.arraycopy(nnBytes, 0, seed, 0, nnBytes.length);
                // For a 2-byte ID the seed is 6 bytes long, with the four counter bytes at indices
                // 2 to 5, all starting at 1.
                seed[nnLen] = 1;
                seed[nnLen + 1] = 1;
                seed[nnLen + 2] = 1;
                seed[nnLen + 3] = 1;
                int tryCnt = 0;
                String priKey;
                // regenerate with a changed seed until the key is not yet registered
                while (true) {
                    int codeLen = MqJni.getInstance().genPriIdCode(outBuf, seed, 0);
                    byte[] code = new byte[codeLen];
                    System.arraycopy(outBuf, 0, code, 0, codeLen);
                    priKey = new String(code, "UTF-8");
                    if (!MgrPriID.checkPriKey(priKey)) {
                        break;
                    }
                    // Retries rotate over the counter bytes: retry 0 raises index nnLen+1 to 2,
                    // retry 1 raises nnLen+2, retry 2 raises nnLen+3, and retry 3 raises nnLen.
                    // Retry 4 starts the cycle again, so nnLen+1 becomes 3.
                    if (0 == tryCnt % 4) {
                        seed[nnLen + 1]++;
                    } else if (1 == tryCnt % 4) {
                        seed[nnLen + 2]++;
                    } else if (2 == tryCnt % 4) {
                        seed[nnLen + 3]++;
                    } else {
                        // Bytes are signed in Java, so after 127 a counter wraps to -128 and keeps
                        // changing the seed.
                        seed[nnLen]++;
                    }
                    tryCnt++;
                }
                if (MgrPriID.checkPriKey(priKey)) {
                    showAlarm(StrLangPack.getString("txtWarning"), StrLangPack.getString("warnAlreadyResigtered2"));
                    return;
                }
                priKeyField.setText(priKey);
                // The QR is generated at 640 pixels and only scaled down for display. The full
                // image is what addButtonActionPerformed saves.
                qrImage = MgrPriID.createQrImage(logoImage, priKey, 640);
                if (qrImage == null) {
                    try {
                        BufferedImage img = ImageIO.read(new File("icon_none.png"));
                        qrImageLabel.setIcon(new ImageIcon(MgrPriID.resize(img, 160, 160)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        qrImageLabel.setIcon(null);
                    }
                } else {
                    try {
                        qrImageLabel.setIcon(new ImageIcon(MgrPriID.resize(qrImage, 160, 160)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                barcodeTypeCombo.setEnabled(false);
                // Index 1 is QR_CODE in supportBarocdeType; the combo stays disabled so this type
                // cannot be changed for generated keys.
                barcodeTypeCombo.setSelectedIndex(1);
                addButton.setEnabled(true);
            } catch (Exception ex) {
                ex.printStackTrace();
                priKeyField.setText("unknown");
            }
            return;
        }
        showAlarm(StrLangPack.getString("txtWarning"), StrLangPack.getString("warnEmptyPriinfo"));
    }

    /**
     * Stores the current form as a new entry. It rejects a key already registered under this same
     * ID, saves the QR PNG for "cid" keys, adds the database row, appends the ID to the list and
     * shows the new entry read-only. An empty key field does nothing.
     */
    void addButtonActionPerformed(ActionEvent evt) {
        String priKey = priKeyField.getText().trim();
        if (priKey != null && !priKey.equals("")) {
            String priIdNn = idField.getText().trim();
            String tag1 = tag1Field.getText().trim();
            String tag2 = tag2Field.getText().trim();
            String tag3 = tag3Field.getText().trim();
            String typeTag = (String) barcodeTypeCombo.getSelectedItem();
            String optTag1 = "";
            String optTag2 = "";
            String priIdNickname = MgrPriID.getPriIdNickname(priKey);
            // Only the exact pair of this key with this ID counts as already registered; the same
            // key under a different ID goes through.
            if (priIdNickname != null && priIdNickname.equals(priIdNn)) {
                showAlarm(StrLangPack.getString("txtWarning"), StrLangPack.getString("warnAlreadyResigtered1"));
                return;
            }
            // Same "cid" prefix rule as showPriId, so every entry that showPriId loads a PNG for
            // gets one written here.
            if (0 == priKey.indexOf("cid")) {
                File file = new File(WORK_PRIIMG_DIR + FILE_SPILT_CHAR + priIdNn + ".png");
                try {
                    ImageIO.write(qrImage, "png", file);
                } catch (Exception e) {
                }
            }
            if (dbConnection != null) {
                MgrPriID.addPriID(dbConnection, priKey, priIdNn, tag1, tag2, tag3, typeTag, optTag1, optTag2);
            }
            // Appended at the end without sorting; the order is only sorted again when
            // refreshAliasList runs.
            listModel.addElement(priIdNn);
            showAlarm(StrLangPack.getString("txtInfo"), StrLangPack.getString("txtResigtered0"));
            // The new ID is the last row, so selecting it and calling showPriId moves the form
            // into view mode for that entry.
            aliasList.setSelectedIndex(listModel.getSize() - 1);
            showPriId(aliasList.getSelectedValue());
        }
    }

    /**
     * Lets the user type a key: it enables the key field, the barcode combo and the add button,
     * but only once an ID has been entered.
     */
    void manualIdButtonActionPerformed(ActionEvent evt) {
        String priIdNn = idField.getText().trim();
        if (priIdNn != null && !priIdNn.equals("")) {
            barcodeTypeCombo.setEnabled(true);
            addButton.setEnabled(true);
            priKeyField.setEditable(true);
            priKeyField.setBackground(lightColor);
            return;
        }
        showAlarm(StrLangPack.getString("txtWarning"), StrLangPack.getString("warnEmptyPriinfo"));
    }

    /**
     * Puts the form in entry mode: fields cleared, ID and tags editable, key field read-only until
     * a key is generated or manual entry is chosen, and the add button disabled.
     */
    void newRegButtonActionPerformed(ActionEvent evt) {
        clearInputs();
        autoIdButton.setEnabled(true);
        addButton.setEnabled(false);
        manualIdButton.setEnabled(true);
        barcodeTypeCombo.setEditable(false);
        barcodeTypeCombo.setSelectedIndex(0);
        priKeyField.setEditable(false);
        priKeyField.setBackground(darkColor);
        idField.setEditable(true);
        idField.setBackground(lightColor);
        tag1Field.setEditable(true);
        tag1Field.setBackground(lightColor);
        tag2Field.setEditable(true);
        tag2Field.setBackground(lightColor);
        tag3Field.setEditable(true);
        tag3Field.setBackground(lightColor);
    }

    void deleteButtonActionPerformed(ActionEvent evt) {
        int selIdx = aliasList.getSelectedIndex();
        if (selIdx >= 0) {
            // The value is read before removeElementAt, because removing the row changes the
            // selection and getSelectedValue would no longer return it.
            String selectedValue = aliasList.getSelectedValue();
            listModel.removeElementAt(selIdx);
            try {
                // Removes the saved QR PNG for this ID if there is one; IDs without a "cid" key
                // never had a file, so the exists check skips them.
                File file = new File(WORK_PRIIMG_DIR + FILE_SPILT_CHAR + selectedValue + ".png");
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Deletes from the database after the list and file, then puts the form back in entry
            // mode like newRegButtonActionPerformed.
            MgrPriID.deletePriID(dbConnection, selectedValue);
            clearInputs();
            autoIdButton.setEnabled(true);
            addButton.setEnabled(true);
            manualIdButton.setEnabled(true);
            priKeyField.setEditable(false);
            priKeyField.setBackground(darkColor);
            idField.setEditable(true);
            idField.setBackground(lightColor);
            tag1Field.setEditable(true);
            tag1Field.setBackground(lightColor);
            tag2Field.setEditable(true);
            tag2Field.setBackground(lightColor);
            tag3Field.setEditable(true);
            tag3Field.setBackground(lightColor);
        }
    }

    /**
     * Lets the user pick a logo file. Approving loads it for later QR generation; cancelling
     * resets the logo to the placeholder and clears logoImage.
     */
    void loadLogoButtonActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File(FILE_LOAD_DIR));
        if (chooser.showOpenDialog(instance) == JFileChooser.APPROVE_OPTION) {
            FILE_LOAD_DIR = chooser.getSelectedFile().getPath();
            File selectedFile = chooser.getSelectedFile();
            try {
                loadLogoImage(selectedFile.getAbsolutePath());
            } catch (Exception e) {
                return;
            }
        } else {
            loadLogoImage(null);
        }
    }

    /**
     * Clears the list and the database through MgrPriID.clearDb, then rebuilds MgrPriID's map from
     * the emptied connection as initDatabase does. The logo and form are reset to entry mode.
     */
    void newItemActionPerformed(ActionEvent evt) {
        listModel.clear();
        MgrPriID.clearDb(dbConnection);
        MgrPriID.buildMap(dbConnection);
        clearInputs();
        loadLogoImage(null);
        autoIdButton.setEnabled(true);
        addButton.setEnabled(false);
        manualIdButton.setEnabled(true);
        barcodeTypeCombo.setEditable(false);
        barcodeTypeCombo.setSelectedIndex(0);
        priKeyField.setEditable(false);
        priKeyField.setBackground(darkColor);
        idField.setEditable(true);
        idField.setBackground(lightColor);
        tag1Field.setEditable(true);
        tag1Field.setBackground(lightColor);
        tag2Field.setEditable(true);
        tag2Field.setBackground(lightColor);
        tag3Field.setEditable(true);
        tag3Field.setBackground(lightColor);
    }

    /**
     * When a file is approved, the chooser is handed to an ExcelImportTask on a new thread while a
     * modal progress dialog is centred on the frame. Cancelling resets the logo.
     */
    void loadItemActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File(FILE_LOAD_DIR));
        if (chooser.showOpenDialog(instance) == JFileChooser.APPROVE_OPTION) {
            progressDialog = new ProgressDialog(instance, true);
            Rectangle frmRect = instance.getBounds();
            Rectangle dlgRect = progressDialog.getBounds();
            progressDialog.setBounds(
                    frmRect.x + frmRect.width / 2 - dlgRect.width / 2,
                    frmRect.y + frmRect.height / 2 - dlgRect.height / 2,
                    dlgRect.width, dlgRect.height);
            // The thread starts before setVisible, because showing a modal dialog blocks this
            // handler until the dialog is closed.
            new Thread(new ExcelImportTask(this, chooser)).start();
            progressDialog.setVisible(true);
            return;
        }
        loadLogoImage(null);
    }

    /**
     * Same pattern as loadItemActionPerformed, but with no file chooser: an ImportRestoreTask runs
     * on a new thread behind a modal progress dialog.
     */
    void importItemActionPerformed(ActionEvent evt) {
        progressDialog = new ProgressDialog(instance, true);
        Rectangle frmRect = instance.getBounds();
        Rectangle dlgRect = progressDialog.getBounds();
        progressDialog.setBounds(
                frmRect.x + frmRect.width / 2 - dlgRect.width / 2,
                frmRect.y + frmRect.height / 2 - dlgRect.height / 2,
                dlgRect.width, dlgRect.height);
        new Thread(new ImportRestoreTask(this)).start();
        progressDialog.setVisible(true);
    }

    void exportItemActionPerformed(ActionEvent evt) {
        // Cleared first so that a cancelled dialog cannot reuse a password from an earlier export.
        pwInput = null;
        SingleInputBoxDialog dialog = new SingleInputBoxDialog(this, true);
        Rectangle frmRect = instance.getBounds();
        Rectangle dlgRect = dialog.getBounds();
        dialog.setBounds(
                frmRect.x + frmRect.width / 2 - dlgRect.width / 2,
                frmRect.y + frmRect.height / 2 - dlgRect.height / 2,
                dlgRect.width, dlgRect.height);
        dialog.setTitleText(StrLangPack.getString("txtLabelSinputboxTopPwmode"));
        dialog.setTopText(StrLangPack.getString("txtLabelSinputboxTopPwmode"));
        // the listener stores the entered password in pwInput
        dialog.setCbListener(new PasswordInputListener(this));
        // The input dialog is modal, so execution continues here only after it closes; by then
        // pwInput holds the entry or is still null.
        dialog.setVisible(true);
        // A BackupZipTask is started only with a non-empty password; null or empty input gives the
        // warning below.
        if (pwInput != null && !pwInput.equals("")) {
            progressDialog = new ProgressDialog(instance, true);
            Rectangle progRect = progressDialog.getBounds();
            progressDialog.setBounds(
                    frmRect.x + frmRect.width / 2 - progRect.width / 2,
                    frmRect.y + frmRect.height / 2 - progRect.height / 2,
                    progRect.width, progRect.height);
            new Thread(new BackupZipTask(this)).start();
            progressDialog.setVisible(true);
            return;
        }
        showAlarm(StrLangPack.getString("txtWarning"), StrLangPack.getString("warnEmptyPwInput"));
    }

    /**
     * Copies a file in 1024-byte chunks. Any error, such as a missing source, is printed and not
     * rethrown, so callers cannot tell whether the copy succeeded.
     */
    void copyFile(String srcPath, String dstPath) {
        try {
            FileInputStream in = new FileInputStream(srcPath);
            FileOutputStream out = new FileOutputStream(dstPath);
            byte[] buf = new byte[1024];
            try {
                int read;
                // read returns -1 at end of file, which ends the loop; each chunk writes only the
                // bytes actually read.
                while ((read = in.read(buf)) > 0) {
                    out.write(buf, 0, read);
                }
                out.flush();
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JScrollPane aliasScrollPane;
    /**
     * Widgets without private can be reached by other classes in the package; the private ones are
     * only used inside this frame.
     */
    javax.swing.JList<String> aliasList;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JPanel rightPanel;
    javax.swing.JButton autoIdButton;    
    private javax.swing.JButton deleteButton;
    private javax.swing.JLabel tag1Label;
    javax.swing.JTextField tag1Field;
    private javax.swing.JLabel tag3Label;
    javax.swing.JTextField tag3Field;
    javax.swing.JButton addButton;
    private javax.swing.JLabel logoLabel;
    private javax.swing.JLabel qrCodeLabel;
    private javax.swing.JLabel qrLogoLabel;
    private javax.swing.JSeparator menuSeparator;
    private javax.swing.JButton loadLogoButton;
    private javax.swing.JMenuItem newItem;
    javax.swing.JLabel qrImageLabel;
    private javax.swing.JLabel barcodeTypeLabel;
    javax.swing.JComboBox barcodeTypeCombo;
    javax.swing.JButton manualIdButton;
    private javax.swing.JLabel aliasListLabel;
    private javax.swing.JMenuItem loadItem;
    private javax.swing.JMenuItem importItem;
    private javax.swing.JMenuItem exportItem;
    private javax.swing.JPopupMenu.Separator popupSeparator;
    private javax.swing.JLabel idLabel, tag2Label, priKeyLabel;
    private javax.swing.JButton newRegButton;
    javax.swing.JTextField priKeyField, idField, tag2Field;

    /**
     * Builds and lays out every widget and attaches listener objects constructed with this frame.
     * The fixed texts set here are placeholders that the constructor later replaces with localized
     * ones.
     */
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        leftPanel = new javax.swing.JPanel();
        aliasListLabel = new javax.swing.JLabel();
        aliasScrollPane = new javax.swing.JScrollPane();
        aliasList = new javax.swing.JList<>();
        rightPanel = new javax.swing.JPanel();
        idLabel = new javax.swing.JLabel();
        autoIdButton = new javax.swing.JButton();
        idField = new javax.swing.JTextField();
        qrImageLabel = new javax.swing.JLabel();
        priKeyLabel = new javax.swing.JLabel();
        priKeyField = new javax.swing.JTextField();
        tag1Label = new javax.swing.JLabel();
        tag1Field = new javax.swing.JTextField();
        tag2Label = new javax.swing.JLabel();
        tag2Field = new javax.swing.JTextField();
        tag3Label = new javax.swing.JLabel();
        tag3Field = new javax.swing.JTextField();
        addButton = new javax.swing.JButton();
        logoLabel = new javax.swing.JLabel();
        qrCodeLabel = new javax.swing.JLabel();
        qrLogoLabel = new javax.swing.JLabel();
        menuSeparator = new javax.swing.JSeparator();
        manualIdButton = new javax.swing.JButton();
        barcodeTypeCombo = new javax.swing.JComboBox<>();
        barcodeTypeLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        newRegButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        loadLogoButton = new javax.swing.JButton();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        newItem = new javax.swing.JMenuItem();
        loadItem = new javax.swing.JMenuItem();
        popupSeparator = new javax.swing.JPopupMenu.Separator();
        importItem = new javax.swing.JMenuItem();
        exportItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Overwritten by the setTitle call in the constructor right after this method returns.
        setTitle("DranoTia");
        setIconImages(null);
        setResizable(false);

        aliasListLabel.setText("Alias List:");

        // A temporary model; the constructor replaces it with listModel.
        aliasList.setModel(new SampleListModel(this));
        aliasList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // A mouse listener rather than a selection listener is registered on the list.
        aliasList.addMouseListener(new MouseClickHandler(this));
        aliasScrollPane.setViewportView(aliasList);

        javax.swing.GroupLayout leftPanelLayout = new javax.swing.GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        // The alias list gets a preferred width of 220 and can grow; the label row above it keeps
        // its natural width.
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(aliasListLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(aliasScrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(aliasListLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(aliasScrollPane)
                .addContainerGap())
        );

        idLabel.setText("ID : ");

        autoIdButton.setText("개인ID 자동생성");
        autoIdButton.addActionListener(new AutoIdButtonRelay(this));

        qrImageLabel.setBackground(new java.awt.Color(0, 51, 102));

        priKeyLabel.setText("PRI-KEY :");

        priKeyField.setEditable(false);
        priKeyField.setBackground(new java.awt.Color(204, 204, 204));
        // Sample text that clearInputs blanks in the constructor before the window is shown.
        priKeyField.setText("12345678901234567890123456789012");

        tag1Label.setText("TAG1 : ");

        tag2Label.setText("TAG2 :");
        tag3Label.setText("TAG3 : ");

        addButton.setText("등록");
        addButton.addActionListener(new AddButtonRelay(this));

        qrCodeLabel.setText("QR-CODE");

        qrLogoLabel.setText("QR-LOGO");

        menuSeparator.setOrientation(javax.swing.SwingConstants.VERTICAL);

        manualIdButton.setText("개인ID 직접입력");
        manualIdButton.addActionListener(new ManualIdButtonRelay(this));

        barcodeTypeCombo.setName(""); // NOI18N

        barcodeTypeLabel.setText("BARCODE TYPE : ");

        // The QR and logo labels are 160 wide and high, matching the 160x160 scaling used wherever
        // their icons are set. The key field is fixed at 283 pixels.
        javax.swing.GroupLayout rightPanelLayout = new javax.swing.GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(addButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, rightPanelLayout.createSequentialGroup()
                        .addComponent(idLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(idField))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, rightPanelLayout.createSequentialGroup()
                        .addComponent(autoIdButton, javax.swing.GroupLayout.PREFERRED_SIZE, 170, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(manualIdButton, javax.swing.GroupLayout.PREFERRED_SIZE, 170, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, rightPanelLayout.createSequentialGroup()
                        .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(qrImageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(qrCodeLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(menuSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(12, 12, 12)
                        .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(qrLogoLabel)
                            .addComponent(logoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, rightPanelLayout.createSequentialGroup()
                        .addComponent(barcodeTypeLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(barcodeTypeCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, rightPanelLayout.createSequentialGroup()
                        .addComponent(priKeyLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(priKeyField, javax.swing.GroupLayout.PREFERRED_SIZE, 283, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, rightPanelLayout.createSequentialGroup()
                        .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(tag1Label)
                            .addComponent(tag2Label))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(tag2Field)
                            .addComponent(tag1Field)))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, rightPanelLayout.createSequentialGroup()
                        .addComponent(tag3Label)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(tag3Field)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Rows run top to bottom: images, ID, the two key buttons, barcode type, key, three tags,
        // then the add button.
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(rightPanelLayout.createSequentialGroup()
                        .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(qrCodeLabel)
                            .addComponent(qrLogoLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(qrImageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(logoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(menuSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(idLabel)
                    .addComponent(idField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(autoIdButton, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(manualIdButton, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(barcodeTypeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(barcodeTypeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(priKeyLabel)
                    .addComponent(priKeyField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tag1Label)
                    .addComponent(tag1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tag2Label)
                    .addComponent(tag2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(rightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(tag3Label)
                    .addComponent(tag3Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(addButton, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Flexible space on the left pushes the list and right panels to the right edge. The right
        // panel is fixed at 370 wide.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(leftPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(rightPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 370, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(leftPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(rightPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Like the other button texts, these are replaced by localized strings in the constructor.
        newRegButton.setText("신규등록");
        newRegButton.addActionListener(new NewRegButtonRelay(this));

        deleteButton.setText("선택항목삭제");
        deleteButton.addActionListener(new DeleteButtonRelay(this));

        loadLogoButton.setText("로고불러오기");
        loadLogoButton.addActionListener(new LoadLogoButtonRelay(this));

        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(newRegButton, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(loadLogoButton, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(newRegButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(loadLogoButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // File holds New, Load, Import and Export, each with its own listener object; Help gets no
        // items.
        fileMenu.setText("File");

        newItem.setText("New");
        newItem.addActionListener(new NewItemRelay(this));
        fileMenu.add(newItem);

        loadItem.setText("Load");
        loadItem.addActionListener(new LoadItemRelay(this));
        fileMenu.add(loadItem);
        fileMenu.add(popupSeparator);

        importItem.setText("Import");
        importItem.addActionListener(new ImportItemRelay(this));
        fileMenu.add(importItem);

        exportItem.setText("Export");
        exportItem.addActionListener(new ExportItemRelay(this));
        fileMenu.add(exportItem);

        menuBar.add(fileMenu);

        helpMenu.setText("Help");
        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        // The button row sits at the top at its preferred height, and mainPanel takes the rest of
        // the height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );    
        // Sets the frame to its preferred size; the constructor's centering reads getWidth and
        // getHeight, which are only meaningful after this call.
        pack();
    }
}

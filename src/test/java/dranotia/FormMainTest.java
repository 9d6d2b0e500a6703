/*
 * Tests the main window's form, covering generated and typed keys, Add, list selection, New Item,
 * Delete Selected, logo loading and language choice. Results are read back from the Swing fields,
 * the SQLite file and the priimg folder. The static helpers are shared with FileMenuTest: autoKey
 * and addManual set fields on the event thread before pressing buttons, add answers the alarm that
 * Add shows, sql reads a query's first column, and listed checks the alias list model.
 */
package dranotia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class FormMainTest {

    /** Types the ID and the first tag, presses Auto Input PRI-KEY and returns the key shown. */
    static String autoKey(String id, String tag1) throws Exception {
        FormMain form = FormMain.instance;
        // invokeAndWait makes sure both fields hold their text before the button is pressed.
        Gui.edt(() -> {
            form.idField.setText(id);
            form.tag1Field.setText(tag1);
        });
        Gui.click("Auto Input PRI-KEY");
        // Reading here is valid because click returns only after the handler has ended.
        return form.priKeyField.getText();
    }

    /** Presses Add and returns the alarm it shows. */
    static String add() throws Exception {
        return Gui.alarm(Gui.press("Add"));
    }

    static void addManual(String id, String key, String type) throws Exception {
        FormMain form = FormMain.instance;
        Gui.edt(() -> form.idField.setText(id));
        // Manual Input PRI-KEY must come first; manualKeyOpensTheKeyFieldAndTheBarcodeType shows
        // it is what makes the key field editable and enables the barcode combo.
        Gui.click("Manual Input PRI-KEY");
        Gui.edt(() -> {
            form.priKeyField.setText(key);
            form.barcodeTypeCombo.setSelectedItem(type);
        });
        add();
    }

    /**
     * Opens its own connection to priid.db in the working folder, separate from the form's
     * dbConnection. Each row's first column is followed by ';', so the rows info and alice give
     * "info;alice;" and no rows gives "".
     */
    static String sql(String query) throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:sqlite:priid.db");
                ResultSet rs = con.createStatement().executeQuery(query)) {
            StringBuilder rows = new StringBuilder();
            while (rs.next()) {
                rows.append(rs.getString(1)).append(';');
            }
            return rows.toString();
        }
    }

    static boolean listed(String id) {
        // The cast relies on the list using a DefaultListModel; contains compares the entries with
        // equals.
        return ((javax.swing.DefaultListModel) FormMain.instance.aliasList.getModel()).contains(id);
    }

    @Test
    void startOpensTheWindowWithItsDatabaseAndImageFolder() throws Exception {
        FormMain form = Gui.start();
        assertTrue(form.isShowing());
        assertEquals("info;", sql("select nn from priinfo"));
        assertTrue(new File("priimg").isDirectory());
        assertEquals(0, form.aliasList.getModel().getSize());
    }

    @Test
    void autoKeyMakesAnUnregisteredCidKeyAndItsQrCode() throws Exception {
        FormMain form = Gui.start();
        // With an empty ID, the button only shows an alarm and leaves the key field empty.
        assertTrue(Gui.alarm(Gui.press("Auto Input PRI-KEY")).contains("Please. Input ID failed."));
        assertEquals("", form.priKeyField.getText());

        String key = autoKey("alice", "");
        assertTrue(key.startsWith("cid") && key.length() == 32, key);
        // A false result from checkPriKey shows that the fresh key is not yet registered.
        assertFalse(MgrPriID.checkPriKey(key));
        assertNotNull(form.qrImage);
        assertEquals("QR_CODE", form.barcodeTypeCombo.getSelectedItem());
        assertTrue(form.addButton.isEnabled());
    }

    @Test
    void manualKeyOpensTheKeyFieldAndTheBarcodeType() throws Exception {
        FormMain form = Gui.start();
        assertTrue(Gui.alarm(Gui.press("Manual Input PRI-KEY")).contains("Please. Input ID failed."));
        assertFalse(form.priKeyField.isEditable());

        Gui.edt(() -> form.idField.setText("bob"));
        Gui.click("Manual Input PRI-KEY");
        assertTrue(form.priKeyField.isEditable());
        assertTrue(form.barcodeTypeCombo.isEnabled());
        assertTrue(form.addButton.isEnabled());
    }

    @Test
    void addRegistersTheIdWithEncryptedTagsAndItsQrImage() throws Exception {
        Gui.start();
        String key = autoKey("alice", "secret tag");
        assertTrue(add().contains("Resigtered."));
        assertTrue(listed("alice"));
        assertEquals(key + ";", sql("select key from priinfo where nn='alice'"));
        String stored = sql("select tag1 from priinfo where nn='alice'");
        // The length must be over 1, because an empty stored value still reads back as ";"; the
        // plaintext must not appear.
        assertTrue(stored.length() > 1 && !stored.contains("secret tag"), stored);
        assertEquals(640, ImageIO.read(new File("priimg/alice.png")).getWidth());
    }

    @Test
    void clickingAnEntryShowsItsKeyTagsTypeAndImage() throws Exception {
        FormMain form = Gui.start();
        String key = autoKey("alice", "tag of alice");
        add();
        // New Item after each Add gives the next entry a clean form.
        Gui.click("New Item");
        addManual("bob", "BOBKEY-1", "CODE_128");
        Gui.click("New Item");

        Gui.clickEntry("alice");
        assertEquals(key, form.priKeyField.getText());
        assertEquals("tag of alice", form.tag1Field.getText());
        assertEquals("QR_CODE", form.barcodeTypeCombo.getSelectedItem());
        assertEquals(640, form.qrImage.getWidth());
        // Selecting an entry locks its ID against editing.
        assertFalse(form.idField.isEditable());

        Gui.clickEntry("bob");
        assertEquals("BOBKEY-1", form.priKeyField.getText());
        assertEquals("CODE_128", form.barcodeTypeCombo.getSelectedItem());
        // A CODE_128 image is 160 wide, while a QR image is 640.
        assertEquals(160, form.qrImage.getWidth());
    }

    @Test
    void newItemClearsTheForm() throws Exception {
        FormMain form = Gui.start();
        autoKey("alice", "t");
        add();
        Gui.click("New Item");
        assertEquals("", form.idField.getText() + form.priKeyField.getText() + form.tag1Field.getText());
        assertTrue(form.idField.isEditable() && form.autoIdButton.isEnabled());
        assertFalse(form.addButton.isEnabled());
        // -1 means nothing is selected in the list.
        assertEquals(-1, form.aliasList.getSelectedIndex());
    }

    @Test
    void deleteSelectedRemovesTheEntryEverywhere() throws Exception {
        FormMain form = Gui.start();
        autoKey("alice", "");
        add();
        Gui.click("New Item");
        addManual("bob", "BOBKEY-1", "CODE_128");
        Gui.clickEntry("alice");
        Gui.click("Delete Selected");
        assertFalse(listed("alice"));
        assertTrue(listed("bob"));
        assertEquals("", sql("select key from priinfo where nn='alice'"));
        assertFalse(new File("priimg/alice.png").exists());
        assertEquals("", form.idField.getText());
    }

    @Test
    void loadedLogoIsDrawnInTheMiddleOfTheNextQrCode() throws Exception {
        FormMain form = Gui.start();
        // A 50×50 solid red image is used so the centre pixel of the QR image shows whether the
        // logo was drawn.
        BufferedImage red = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        var g = red.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 50, 50);
        File logo = new File("logo.png");
        ImageIO.write(red, "png", logo);

        var load = Gui.press("Load Logo");
        Gui.choose(logo);
        Gui.done(load);
        assertNotNull(form.logoImage);
        String key = autoKey("alice", "");
        // The same key without a logo gives the baseline, whose centre pixel must differ from the
        // logo version.
        BufferedImage plain = MgrPriID.createQrImage(null, key, 640);
        assertEquals(Color.RED.getRGB(), form.qrImage.getRGB(320, 320));
        assertNotEquals(plain.getRGB(320, 320), form.qrImage.getRGB(320, 320));
        int[] pixels = form.qrImage.getRGB(0, 0, 640, 640, null, 0, 640);
        // Decoding the whole 640×640 image proves that the key stays readable with the logo over
        // it, at error correction level H.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(640, 640, pixels)));
        Result read = new QRCodeReader().decode(bitmap);
        assertEquals(key, read.getText());
        assertEquals("H", read.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    void localeChoosesTheKoreanOrEnglishTexts() throws Exception {
        Locale before = Locale.getDefault();
        // The default locale is restored in finally so later tests run under the original
        // language.
        Locale.setDefault(Locale.KOREAN);
        try {
            FormMain form = Gui.start();
            for (String text : new String[] {"신규등록", "선택항목삭제", "로고불러오기", "개인키 자동생성"}) {
                assertTrue(Gui.button(form, text).isShowing());
            }
            // setLang switches later getString lookups to English even while the default locale
            // stays Korean.
            StrLangPack.setLang("EN");
            assertEquals("Create", StrLangPack.getString("btnCreateItem"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    void alarmBoxMainShowsTheBox() throws Exception {
        PopInfoBox1B.main(new String[0]);
        PopInfoBox1B box = Gui.showing(PopInfoBox1B.class);
        // alarm joins the title and each label with '|', so this means an empty title followed by
        // the labels Top and contents.
        assertEquals("|Top|contents", Gui.alarm());
        assertFalse(box.isShowing());
    }
}

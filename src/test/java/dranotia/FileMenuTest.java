/*
 * Drives the File menu commands New, Load, Export and Import through the running window, using Gui
 * to press items and answer the file chooser and password box, and FormMainTest's helpers to fill
 * the form and query the database file. Each test begins with Gui.start, which deletes the
 * database, image, output and input folders, so no test sees another's files. The
 * press-then-answer-then-wait order is required: a press returns a task that can only finish after
 * its modal window has been answered.
 */
package dranotia;

import static dranotia.FormMainTest.add;
import static dranotia.FormMainTest.addManual;
import static dranotia.FormMainTest.autoKey;
import static dranotia.FormMainTest.listed;
import static dranotia.FormMainTest.sql;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.swing.JLabel;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class FileMenuTest {

    /** Chooses the file in File > Load and waits for the import to end. */
    static void load(File file) throws Exception {
        // The press does not wait, because the modal chooser would block it; choose answers it
        // from this thread, and done then waits for the import handler to return.
        var task = Gui.press("Load");
        Gui.choose(file);
        Gui.done(task);
    }

    /**
     * Each array becomes one row, and its strings fill cells left to right; a null entry leaves
     * that row index empty, so {"a"}, null, {"b"} fill rows 0 and 2. The workbook class decides
     * the format: HSSFWorkbook writes .xls and XSSFWorkbook writes .xlsx.
     */
    static File sheet(String name, Workbook book, String[]... rows) throws Exception {
        Sheet sheet = book.createSheet();
        for (int r = 0; r < rows.length; r++) {
            if (rows[r] == null) {
                continue;
            }
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                row.createCell(c).setCellValue(rows[r][c]);
            }
        }
        File file = new File(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            book.write(out);
        }
        return file;
    }

    /**
     * Same order as load, but the modal window answered is the password input box.
     */
    static void export(String pw) throws Exception {
        var task = Gui.press("Export");
        Gui.password(pw);
        Gui.done(task);
    }

    @Test
    void newWipesTheDatabaseAndItsImages() throws Exception {
        Gui.start();
        autoKey("alice", "t");
        add();
        // This image is written without Add, so New must also empty files that no database row
        // refers to.
        Files.write(new File("priimg/orphan.png").toPath(), new byte[] {1});
        Gui.click("New");
        assertEquals(0, FormMain.instance.aliasList.getModel().getSize());
        // The info row survives New; sql ends every value with ';'.
        assertEquals("info;", sql("select nn from priinfo"));
        assertArrayEquals(new String[0], new File("priimg").list());
    }

    @Test
    void loadImportsIdsFromXlsxAndXls() throws Exception {
        for (boolean xls : new boolean[] {false, true}) {
            Gui.start();
            // The rows are a '#' header, carol with one tag, an empty row, and dave with three
            // tags, his own key and CODE_39 in columns 5 and 6.
            File ids = sheet(xls ? "ids.xls" : "ids.xlsx", xls ? new HSSFWorkbook() : new XSSFWorkbook(),
                    new String[] {"# id", "tag1"},
                    new String[] {"carol", "carol tag"},
                    null,
                    new String[] {"dave", "d1", "d2", "d3", "DAVEKEY", "CODE_39"});
            load(ids);
            assertTrue(listed("carol") && listed("dave"));
            assertFalse(listed("# id"));
            assertTrue(MgrPriID.getPriKey("carol").startsWith("cid"));
            assertEquals("QR_CODE", MgrPriID.getPriIdTag101("carol"));
            assertTrue(new File("priimg/carol.png").exists());
            assertEquals("DAVEKEY;", sql("select key from priinfo where nn='dave'"));
            assertEquals("CODE_39", MgrPriID.getPriIdTag101("dave"), xls ? "xls" : "xlsx");
            Gui.clickEntry("carol");
            assertEquals("carol tag", FormMain.instance.tag1Field.getText());
            byte[] image = Files.readAllBytes(new File("priimg/carol.png").toPath());
            String key = MgrPriID.getPriKey("carol");
            // Loading the same file again must keep carol's key and image bytes unchanged rather
            // than regenerate them.
            load(ids);
            assertEquals(key, MgrPriID.getPriKey("carol"));
            assertArrayEquals(image, Files.readAllBytes(new File("priimg/carol.png").toPath()));
        }
    }

    @Test
    void loadOfANonExcelFileShowsTheErrorAndAddsNothing() throws Exception {
        Gui.start();
        File text = new File("ids.txt");
        Files.writeString(text.toPath(), "carol\n");
        // The helper load is not used here, because the handler shows an alarm that must be
        // answered before the task can end.
        var task = Gui.press("Load");
        Gui.choose(text);
        assertTrue(Gui.alarm(task).contains("Please. Select to Excel file."));
        assertEquals(0, FormMain.instance.aliasList.getModel().getSize());
    }

    @Test
    void autoKeyAndLoadMoveOnWhenTheFirstKeyIsRegistered() throws Exception {
        Gui.start();
        String first = autoKey("carol", "");
        Gui.click("New Item");
        // Registering other under carol's first key makes that key taken, so both the next autoKey
        // and Load must pick a different cid key.
        addManual("other", first, "QR_CODE");
        Gui.click("New Item");
        String second = autoKey("carol", "");
        assertTrue(second.startsWith("cid") && !second.equals(first), second);
        load(sheet("carol.xlsx", new XSSFWorkbook(), new String[] {"carol"}));
        assertNotEquals(first, MgrPriID.getPriKey("carol"));
        assertTrue(MgrPriID.getPriKey("carol").startsWith("cid"));
    }

    @Test
    void exportWritesAnEncryptedZipOfTheDatabaseAndImages() throws Exception {
        Gui.start();
        var empty = Gui.press("Export");
        Gui.password("");
        assertTrue(Gui.alarm(empty).contains("Please. Input Password feild."));
        assertFalse(new File("output/qrm.zip").exists());

        autoKey("alice", "t");
        add();
        export("pw1");
        ZipFile zip = new ZipFile("output/qrm.zip");
        assertTrue(zip.isEncrypted());
        // Without the password, extraction fails, so the archive really is encrypted.
        assertThrows(ZipException.class, () -> zip.extractAll("unzipped"));
        new ZipFile("output/qrm.zip", "pw1".toCharArray()).extractAll("unzipped");
        assertTrue(new File("unzipped/priid.db").exists() && new File("unzipped/alice.png").exists());
        Gui.delete(new File("unzipped"));

        Gui.delete(new File("output"));
        // A plain file named output replaces the folder so the export cannot write there and takes
        // its error path.
        Files.write(new File("output").toPath(), new byte[] {1});
        var failed = Gui.press("Export");
        Gui.password("pw1");
        // The second label is the message; room is the parent's width minus the label's right
        // edge. For example, a width of 300 with x 20 and width 290 gives -10, meaning the text is
        // clipped.
        JLabel message = Gui.all(Gui.showing(PopInfoBox1B.class), JLabel.class).get(1);
        int[] room = new int[1];
        Gui.edt(() -> room[0] = message.getParent().getWidth() - message.getX() - message.getWidth());
        assertTrue(room[0] >= 0, message.getText() + " is cut off by " + -room[0]);
        assertTrue(Gui.alarm(failed).startsWith("Alarm|Error|"));
    }

    @Test
    void importRestoresAnExport() throws Exception {
        Gui.start();
        autoKey("alice", "tag of alice");
        add();
        Gui.click("New Item");
        addManual("bob", "BOBKEY-1", "CODE_128");
        export("pw2");
        Gui.click("New");
        assertFalse(listed("alice"));
        // Import reads the extracted export from input/qrm and leaves that folder empty
        // afterwards.
        new ZipFile("output/qrm.zip", "pw2".toCharArray()).extractAll("input/qrm");

        Gui.click("Import");
        assertTrue(listed("alice") && listed("bob"));
        assertTrue(new File("priimg/alice.png").exists());
        assertArrayEquals(new String[0], new File("input/qrm").list());
        assertEquals("tag of alice", MgrPriID.getPriIdTag1("alice"));
    }

    @Test
    void importWithoutInputFolderChangesNothing() throws Exception {
        Gui.start();
        autoKey("alice", "");
        add();
        Gui.click("Import");
        assertTrue(listed("alice"));
        assertEquals("info;alice;", sql("select nn from priinfo"));
    }
}

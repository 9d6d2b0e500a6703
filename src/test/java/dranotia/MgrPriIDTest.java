/*
 * Calls MgrPriID's static methods directly on the connection of a freshly started window,
 * bypassing the form, to check the refusal codes and how tags are read back from the database.
 */
package dranotia;

import static dranotia.FormMainTest.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;

import org.junit.jupiter.api.Test;

class MgrPriIDTest {

    @Test
    void aSecondIdUnderAnExistingNicknameIsRefused() throws Exception {
        Connection con = Gui.start().dbConnection;
        MgrPriID.addPriID(con, "KEY-1", "carol", "a", "", "", "CODE_128", "", "");
        // -10 refuses a nickname that is already present; the first key stays, and KEY-2 remains
        // unregistered.
        assertEquals(-10, MgrPriID.addPriID(con, "KEY-2", "carol", "b", "", "", "CODE_128", "", ""));
        assertEquals("KEY-1", MgrPriID.getPriKey("carol"));
        assertFalse(MgrPriID.checkPriKey("KEY-2"));
        assertEquals("KEY-1;", sql("select key from priinfo where nn='carol'"));
    }

    @Test
    void tagsSurviveAReloadDecryptedUnderTheirOwnKey() throws Exception {
        Connection con = Gui.start().dbConnection;
        MgrPriID.addPriID(con, "KEY-1", "carol", "tag of carol", "two", "three", "CODE_128", "", "");
        MgrPriID.addPriID(con, "KEY-2", "dave", "old tag", "", "", "QR_CODE", "", "");
        // A null tag2 goes with the new tag1, and the check below reads back only tag1.
        MgrPriID.updatePriID(con, "KEY-2", "dave", "tag of dave", null, "");
        MgrPriID.updatePriID(con, "info", "info", "dranotia", "2.0.0", "");
        // A non-image file in priimg before buildMap checks that rebuilding the maps from the
        // database still reads every tag back.
        Files.write(new File("priimg/notes").toPath(), new byte[] {1});
        MgrPriID.buildMap(con);
        assertEquals("2.0.0", MgrPriID.getPriIdTag2("info"));
        assertEquals("tag of carol|two|three|CODE_128", MgrPriID.getPriIdTag1("carol") + "|"
                + MgrPriID.getPriIdTag2("carol") + "|" + MgrPriID.getPriIdTag3("carol") + "|"
                + MgrPriID.getPriIdTag101("carol"));
        assertEquals("tag of dave", MgrPriID.getPriIdTag1("dave"));
        assertEquals("dave", MgrPriID.getPriIdNickname("KEY-2"));
    }

    @Test
    void deletingAnUnknownIdIsRefused() throws Exception {
        Connection con = Gui.start().dbConnection;
        MgrPriID.addPriID(con, "KEY-1", "carol", "", "", "", "", "", "");
        // Deleting an unknown nickname also returns -10 and leaves the table as it was.
        assertEquals(-10, MgrPriID.deletePriID(con, "nobody"));
        assertEquals("info;carol;", sql("select nn from priinfo"));
    }
}

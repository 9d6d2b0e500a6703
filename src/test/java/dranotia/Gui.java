package dranotia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Drives the program from outside: starts it, presses its buttons and answers its modal windows. */
final class Gui {
    /**
     * Every wait for a window or a handler gives up after 30 seconds.
     */
    static final long WAIT_MS = 30000;

    /** Starts FormMain as the program does, in a working folder cleared of its files. */
    static FormMain start() throws Exception {
        // The previous window is disposed and its database connection closed before its files are
        // deleted.
        FormMain old = FormMain.instance;
        if (old != null) {
            edt(old::dispose);
            old.dbConnection.close();
        }
        for (String name : new String[] {"priid.db", "priimg", "output", "input"}) {
            delete(new File(name));
        }
        for (String png : new String[] {"icon_none.png", "icon_pricode.png", "applogo.png"}) {
            // The images are copied from two folders up. If one is missing, Files.copy throws and
            // start fails.
            Files.copy(Paths.get("../..", png), Paths.get(png), StandardCopyOption.REPLACE_EXISTING);
        }
        FormMain.main(new String[0]);
        // This empty task returns only after the events queued by main have run.
        edt(() -> { });
        return FormMain.instance;
    }

    /**
     * Deletes depth first. Missing files and failed deletes are ignored.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Runs r on the event thread without waiting; the task ends when r has returned. */
    static FutureTask<Void> later(Runnable r) {
        FutureTask<Void> task = new FutureTask<>(r, null);
        SwingUtilities.invokeLater(task);
        return task;
    }

    /**
     * Throws TimeoutException after WAIT_MS. A handler's exception arrives as ExecutionException.
     */
    static void done(FutureTask<Void> task) throws Exception {
        task.get(WAIT_MS, TimeUnit.MILLISECONDS);
    }

    /** Presses the main window's button or menu item with this text; the task ends with its handler. */
    static FutureTask<Void> press(String text) {
        // The click runs later on the event thread, so a modal box it opens does not block the
        // test thread.
        return later(button(FormMain.instance, text)::doClick);
    }

    static void click(String text) throws Exception {
        done(press(text));
    }

    /** Clicks the list entry as a mouse would. */
    static void clickEntry(String id) throws Exception {
        FormMain form = FormMain.instance;
        edt(() -> {
            int idx = ((javax.swing.DefaultListModel) form.aliasList.getModel()).indexOf(id);
            java.awt.Rectangle cell = form.aliasList.getCellBounds(idx, idx);
            // Sends press, release and click 2 pixels inside the cell, as a real mouse does. The
            // click carries no button mask because the button is already up.
            for (int type : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                form.aliasList.dispatchEvent(new MouseEvent(form.aliasList, type, System.currentTimeMillis(),
                        type == MouseEvent.MOUSE_CLICKED ? 0 : InputEvent.BUTTON1_DOWN_MASK,
                        cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** Waits for the showing alarm box, presses its OK and returns its title and texts. */
    static String alarm() throws Exception {
        PopInfoBox1B box = showing(PopInfoBox1B.class);
        StringBuilder texts = new StringBuilder(box.getTitle());
        for (JLabel label : all(box, JLabel.class)) {
            texts.append('|').append(label.getText());
        }
        edt(button(box, "OK")::doClick);
        return texts.toString();
    }

    /** Answers the alarm that the pressed button shows and waits for its handler to end. */
    static String alarm(FutureTask<Void> pressed) throws Exception {
        // The alarm is answered first, because a handler that shows a modal box returns only once
        // the box closes.
        String texts = alarm();
        done(pressed);
        return texts;
    }

    /** Types the password into the showing input box and presses OK. */
    static void password(String pw) throws Exception {
        SingleInputBoxDialog dialog = showing(SingleInputBoxDialog.class);
        edt(() -> {
            all(dialog, JTextField.class).get(0).setText(pw);
            button(dialog, "OK").doClick();
        });
    }

    /** Chooses the file in the showing file chooser and approves it. */
    static void choose(File file) throws Exception {
        JFileChooser chooser = waitFor("file chooser", () -> {
            for (Window w : Window.getWindows()) {
                // Hidden windows are skipped, so an old chooser is never picked.
                List<JFileChooser> found = w.isShowing() ? all(w, JFileChooser.class) : List.of();
                if (!found.isEmpty()) {
                    return found.get(0);
                }
            }
            return null;
        });
        edt(() -> {
            // The absolute path keeps the chooser from resolving the file against its own folder.
            chooser.setSelectedFile(file.getAbsoluteFile());
            chooser.approveSelection();
        });
    }

    static <T extends Window> T showing(Class<T> type) throws Exception {
        return waitFor(type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            return null;
        });
    }

    /** Polls until found gives a value. */
    static <T> T waitFor(String what, Supplier<T> found) throws Exception {
        // Polls every 50 ms until the supplier gives a non-null value or WAIT_MS passes.
        for (long end = System.currentTimeMillis() + WAIT_MS; System.currentTimeMillis() < end; Thread.sleep(50)) {
            T value = found.get();
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("no " + what + " showed");
    }

    /**
     * Returns the first button with exactly this text, in depth-first order. Throws AssertionError
     * if there is none.
     */
    static AbstractButton button(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        List<Component> children = new ArrayList<>(List.of(root.getComponents()));
        // A JMenu keeps its items in its popup, not among its components, so they are added here.
        if (root instanceof JMenu) {
            children.addAll(List.of(((JMenu) root).getMenuComponents()));
        }
        for (Component c : children) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }
}

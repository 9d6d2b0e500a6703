/*
 * Stops the program with exit status 0 when a close is requested on the window it listens to.
 */
package dranotia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ProgressDialogExitOnCloseListener extends WindowAdapter
{
  ProgressDialogExitOnCloseListener(ProgressDialog dialog)
  {
  }

  @Override
  public final void windowClosing(WindowEvent e)
  {
    System.exit(0);
  }
}

/*
 * Terminates the program with exit status 0 once a close is requested on any window this listener
 * is added to.
 */
package dranotia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SingleInputBoxDialogExitOnCloseListener extends WindowAdapter
{
  SingleInputBoxDialogExitOnCloseListener(SingleInputBoxDialog dialog)
  {
  }

  @Override
  public final void windowClosing(WindowEvent e)
  {
    System.exit(0);
  }
}

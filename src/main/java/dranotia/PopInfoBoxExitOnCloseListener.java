/*
 * Ends the program with exit status 0 as soon as a close is requested on the watched window.
 */
package dranotia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PopInfoBoxExitOnCloseListener extends WindowAdapter
{
  PopInfoBoxExitOnCloseListener(PopInfoBoxLauncher launcher)
  {
  }

  @Override
  public final void windowClosing(WindowEvent e)
  {
    System.exit(0);
  }
}

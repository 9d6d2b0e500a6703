/*
 * Builds a PopInfoBox1B over a new JFrame, makes a close request on it end the program, then shows
 * it.
 */
package dranotia;

import javax.swing.JFrame;

final class PopInfoBoxLauncher
  implements Runnable
{
  @Override
  public final void run()
  {
    PopInfoBox1B alarmBox = new PopInfoBox1B(new JFrame(), true);
    // The listener is registered before setVisible, so it is in place by the time the dialog
    // appears.
    alarmBox.addWindowListener(new PopInfoBoxExitOnCloseListener(this));
    alarmBox.setVisible(true);
  }
}

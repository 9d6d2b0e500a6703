/*
 * Passes each action event, unchanged, to okButtonActionPerformed of the PopInfoBox1B given at
 * construction, whichever component fired it.
 */
package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards action events to a handler in PopInfoBox1B.
final class PopInfoBox1BActionRelay
  implements ActionListener
{
  private PopInfoBox1B dialog;

  PopInfoBox1BActionRelay(PopInfoBox1B dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    this.dialog.okButtonActionPerformed(e);
  }
}

/*
 * Hands every action event it receives, unchanged, to okButtonActionPerformed of the
 * SingleInputBoxDialog stored at construction, so any button or field it is added to acts as OK.
 */
package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards action events to a handler in SingleInputBoxDialog.
final class SingleInputBoxDialogActionRelay
  implements ActionListener
{
  private SingleInputBoxDialog dialog;

  SingleInputBoxDialogActionRelay(SingleInputBoxDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    this.dialog.okButtonActionPerformed(e);
  }
}

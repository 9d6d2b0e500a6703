package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards action events to a handler in SingleInputBoxDialog.
final class SingleInputBoxDialogActionRelay
  implements ActionListener
{
  private SingleInputBoxDialog dialog;

  SingleInputBoxDialogActionRelay(SingleInputBoxDialog paramSingleInputBoxDialog)
  {
    this.dialog = paramSingleInputBoxDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    this.dialog.okButtonActionPerformed(paramActionEvent);
  }
}

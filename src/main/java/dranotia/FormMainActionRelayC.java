package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards action events to a handler in FormMain.
final class FormMainActionRelayC
  implements ActionListener
{
  private FormMain mainForm;

  FormMainActionRelayC(FormMain paramFormMain)
  {
    this.mainForm = paramFormMain;
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    this.mainForm.newRegButtonActionPerformed(paramActionEvent);
  }
}

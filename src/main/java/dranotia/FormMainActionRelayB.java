package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards action events to a handler in FormMain.
final class FormMainActionRelayB
  implements ActionListener
{
  private FormMain mainForm;

  FormMainActionRelayB(FormMain paramFormMain)
  {
    this.mainForm = paramFormMain;
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    this.mainForm.manualIdButtonActionPerformed(paramActionEvent);
  }
}

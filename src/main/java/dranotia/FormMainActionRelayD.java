package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards action events to a handler in FormMain.
final class FormMainActionRelayD
  implements ActionListener
{
  private FormMain mainForm;

  FormMainActionRelayD(FormMain paramFormMain)
  {
    this.mainForm = paramFormMain;
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    this.mainForm.deleteButtonActionPerformed(paramActionEvent);
  }
}

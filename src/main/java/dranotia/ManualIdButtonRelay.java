package dranotia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards action events to a handler in FormMain.
final class ManualIdButtonRelay
  implements ActionListener
{
  /**
   * Set once by the constructor; a null form makes each event throw NullPointerException.
   */
  private FormMain mainForm;

  ManualIdButtonRelay(FormMain form)
  {
    this.mainForm = form;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    this.mainForm.manualIdButtonActionPerformed(e);
  }
}

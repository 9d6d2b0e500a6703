package dranotia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ProgressDialogExitOnCloseListener extends WindowAdapter
{
  ProgressDialogExitOnCloseListener(ProgressDialog paramProgressDialog)
  {
  }

  @Override
  public final void windowClosing(WindowEvent paramWindowEvent)
  {
    System.exit(0);
  }
}

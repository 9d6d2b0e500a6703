package dranotia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SingleInputBoxDialogExitOnCloseListener extends WindowAdapter
{
  SingleInputBoxDialogExitOnCloseListener(SingleInputBoxDialog paramSingleInputBoxDialog)
  {
  }

  @Override
  public final void windowClosing(WindowEvent paramWindowEvent)
  {
    System.exit(0);
  }
}

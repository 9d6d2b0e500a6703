package dranotia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PopInfoBoxExitOnCloseListener extends WindowAdapter
{
  PopInfoBoxExitOnCloseListener(PopInfoBoxLauncher paramPopInfoBoxLauncher)
  {
  }

  @Override
  public final void windowClosing(WindowEvent paramWindowEvent)
  {
    System.exit(0);
  }
}

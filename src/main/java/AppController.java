import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

public class AppController
  extends Canvas
{
  /** The index, in Startup's settings, of the flag that has the browser resume on start. */
  public static final int resumeOnStart = 0;
  /** This run's settings, handed over by Startup.readConfig; null when the start failed before. */
  byte[] settings = null;
  private boolean initialized = false;
  
  public AppController(WebClient midlet)
  {
  }
  
  public void initialize()
  {
    this.initialized = true;
  }
  
  public void setResume(boolean resume)
  {
    this.settings[resumeOnStart] = (byte) (resume ? 1 : 0);
  }
  
  public void release()
  {
    // The start may have failed before the store was opened.
    if (Startup.store != null)
    {
      try
      {
        Startup.store.closeRecordStore();
      }
      catch (RecordStoreException e)
      {
      }
      Startup.store = null;
    }
  }
  
  public void shutdown()
  {
    if (this.settings == null) {
      return;
    }
    try
    {
      Startup.loadResources();
      Startup.store.setRecord(1, this.settings, 0, this.settings.length);
    }
    catch (RecordStoreException e)
    {
      // The phone is ending the MIDlet and there is no one left to tell; the settings saved last
      // stay in the store.
    }
    finally
    {
      release();
    }
  }
  
  protected void paint(Graphics g)
  {
    // Until initialize runs the controller is only shown because the start failed.
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0x000000);
    g.drawString(this.initialized ? WebClient.strInitList[6] : WebClient.strError[0], 0, 0, Graphics.TOP | Graphics.LEFT);
  }
}

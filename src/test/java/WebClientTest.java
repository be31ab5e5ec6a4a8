import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

/**
 * Each test starts the MIDlet in a new MicroEmulator, on an empty record store, and drives it
 * through the life-cycle calls that the phone makes.
 */
public class WebClientTest
{
  private static WebClient start()
  {
    Headless.main(new String[] { "--appclassloader", "system", "WebClient" });
    return WebClient.instance;
  }
  
  /**
   * Ends the running MIDlet through its destroyApp and starts a new instance in the same emulator,
   * on the record store it holds now.
   */
  private static WebClient restart()
  {
    ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
    return WebClient.instance;
  }
  
  /** The emulator shows a screen that the MIDlet sets only later, so this waits for it first. */
  private static Displayable current(WebClient midlet)
    throws InterruptedException
  {
    final CountDownLatch shown = new CountDownLatch(1);
    Display display = Display.getDisplay(midlet);
    display.callSerially(new Runnable()
    {
      public void run()
      {
        shown.countDown();
      }
    });
    assertTrue(shown.await(10, TimeUnit.SECONDS));
    return display.getCurrent();
  }
  
  /** The line of text that the controller paints; the base Graphics draws nothing itself. */
  private static String text(AppController controller)
  {
    final String[] drawn = new String[1];
    controller.paint(new Graphics()
    {
      public void setColor(int rgb)
      {
      }
      
      public void fillRect(int x, int y, int width, int height)
      {
      }
      
      public void drawString(String text, int x, int y, int anchor)
      {
        drawn[0] = text;
      }
    });
    return drawn[0];
  }
  
  @Test
  public void firstStartShowsBrowserAndHandsOnSavedResumeFlag()
    throws Exception
  {
    WebClient midlet = start();
    assertSame(midlet.browser, current(midlet));
    assertEquals(1, midlet.browser.mode);
    assertFalse(midlet.browser.restoredFlag);
    assertFalse(midlet.resumed);
    assertEquals(0, WebClient.controller.settings[AppController.resumeOnStart]);
    
    // The phone ends this instance, which saves the flag, before it starts the next.
    WebClient.controller.setResume(true);
    midlet = restart();
    assertTrue(midlet.browser.restoredFlag);
    assertTrue(midlet.resumed);
    assertEquals(1, WebClient.controller.settings[AppController.resumeOnStart]);
  }
  
  @Test
  public void failedStartShowsControllerWithError()
    throws Exception
  {
    start();
    Common emulator = (Common) MIDletBridge.getMicroEmulator();
    final boolean[] full = { false };
    emulator.setRecordStoreManager(new MemoryRecordStoreManager()
    {
      public int getSizeAvailable(RecordStoreImpl store)
      {
        return full[0] ? 0 : super.getSizeAvailable(store);
      }
    });
    restart();
    // Full only once the settings are saved, so the check finds it before any write does.
    full[0] = true;
    WebClient midlet = restart();
    assertSame(WebClient.controller, current(midlet));
    assertEquals(WebClient.strError[0], text(WebClient.controller));
    // With no settings read there is nothing to save, and the exit must still go through.
    MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
    
    emulator.setRecordStoreManager(new MemoryRecordStoreManager()
    {
      public RecordStore openRecordStore(String name, boolean create)
        throws RecordStoreNotFoundException
      {
        throw new RecordStoreNotFoundException(name);
      }
    });
    midlet = restart();
    assertSame(WebClient.controller, current(midlet));
    assertEquals(WebClient.strError[0], text(WebClient.controller));
  }
  
  @Test
  public void resumeRestoresBrowserAndOtherStartShowsController()
    throws Exception
  {
    WebClient midlet = start();
    MIDletAccess phone = MIDletBridge.getMIDletAccess(midlet);
    phone.startApp();
    assertSame(WebClient.controller, current(midlet));
    assertEquals(WebClient.strInitList[6], text(WebClient.controller));
    phone.pauseApp();
    phone.startApp();
    assertSame(midlet.browser, current(midlet));
    phone.startApp();
    assertSame(WebClient.controller, current(midlet));
    
    // With a screen pending the browser comes back only in mode 1.
    midlet.screenPending = true;
    Form form = new Form("");
    midlet.display.setCurrent(form);
    phone.pauseApp();
    phone.startApp();
    assertSame(midlet.browser, current(midlet));
    midlet.browser.setMode(2);
    phone.pauseApp();
    phone.startApp();
    assertSame(WebClient.controller, current(midlet));
    midlet.display.setCurrent(form);
    assertSame(form, current(midlet));
    phone.pauseApp();
    phone.startApp();
    assertSame(form, current(midlet));
  }
  
  @Test
  public void exitSavesResumeFlagAsItStands()
    throws Exception
  {
    start();
    WebClient.controller.setResume(true);
    restart();
    WebClient.controller.setResume(false);
    assertFalse(restart().resumed);
  }
}

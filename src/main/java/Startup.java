import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

public class Startup
{
  /**
   * The settings that one run leaves for the next, a byte each, in the single record of this
   * store. AppController.resumeOnStart is the only one so far.
   */
  public static final String STORE_NAME = "WebClient";
  public static final int SETTINGS_COUNT = 1;
  /** Opened by loadResources and closed by AppController.release once the start is over. */
  public static RecordStore store = null;
  /** The record as the last run saved it, or null on a first run. */
  private static byte[] saved = null;
  private static byte[] settings = null;
  
  public static void loadResources()
    throws RecordStoreException
  {
    store = RecordStore.openRecordStore(STORE_NAME, true);
  }
  
  public static void loadSettings()
    throws RecordStoreException
  {
    // The store only ever holds the one record that setup adds, so it has the first ID.
    saved = store.getNumRecords() > 0 ? store.getRecord(1) : null;
  }
  
  public static void checkEnvironment()
    throws RecordStoreException
  {
    if (store.getSizeAvailable() < SETTINGS_COUNT) {
      throw new RecordStoreFullException(WebClient.strError[5]);
    }
  }
  
  public static byte[] readConfig(AppController controller)
  {
    // A setting that the saved record does not hold stays 0, which is off.
    settings = new byte[SETTINGS_COUNT];
    if (saved != null) {
      System.arraycopy(saved, 0, settings, 0, Math.min(saved.length, SETTINGS_COUNT));
    }
    controller.settings = settings;
    return settings;
  }
  
  public static void setup(WebClient midlet, byte[] config)
    throws RecordStoreException
  {
    // From the first run on the store holds the record, so shutdown only has to overwrite it.
    if (saved == null) {
      store.addRecord(config, 0, config.length);
    }
  }
  
  public static boolean readFlag(int key)
  {
    return settings[key] != 0;
  }
}

/*
 * The MIDlet entry point, which also holds the fixed English text tables for the interface. On the
 * first startApp it gets the Display and builds the AppController. It then runs the Startup steps
 * in a fixed order, shows a new BrowserCanvas and passes a restore flag read at startup to the
 * canvas, this object and the controller. Later startApp calls choose which screen to show again,
 * based on the paused flag that pauseApp sets. destroyApp hands shutdown to the controller, and
 * the static instance and controller fields expose the running objects outside this class.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class WebClient
  extends MIDlet
{
  /**
   * Stays null until the first startApp fills it in; every later startApp branch calls it
   * directly.
   */
  public Display display = null;
  /**
   * Set only by pauseApp and cleared once startApp has restored a screen; it separates a resume
   * from any other repeated startApp call.
   */
  private boolean paused = false;
  /**
   * Guards the one-time initialization, so the startup chain runs at most once per MIDlet object.
   */
  private boolean firstStart = true;
  /**
   * Read only on resume: when true, the screen is chosen among the browser canvas, the current
   * non-canvas screen and the controller, rather than going straight to the browser.
   */
  public boolean screenPending = false;
  /**
   * Holds the same restore flag that is given to the canvas and the controller during the first
   * start.
   */
  public boolean resumed = false;
  /**
   * Created during the first start and shown as the fallback screen; display.setCurrent accepts
   * it, so it must be a Displayable.
   */
  public static AppController controller = null;
  /**
   * Stays null if startup failed before the canvas was built, which is why the resume branch
   * checks it before use.
   */
  public BrowserCanvas browser = null;
  /**
   * Assigned in the constructor, so it is available before the platform calls startApp.
   */
  public static WebClient instance = null;
  
  /**
   * Entries repeat (for example "Forward", "Back" and "New Tab"), so an entry is identified by its
   * position, not its text; inserting or reordering items shifts the meaning of every later
   * position.
   */
  public static final String[] strMenuList = { "Open", "Navigation", "Tools", "Phone", "Settings", "Exit", "Home", "Enter URL", "Find", "Bookmarks", "Search", "Site", "Help", "Refresh", "Back", "Forward", "Save as", "Basic Settings", "Display Settings", "Network Settings", "Browser Settings", "Forward", "Back", "Window", "Next", "Previous", "New Tab", "Close Current", "Background ", "New Tab", "Open", "Add Bookmark", "Refresh", "Send text Message", "Preferences", "Copy", "Selected text", "Selected link", "Current Screen", "File Manager", "File", "Download Manager", "Save as", "Shortcuts", "Restore Default", "Clear History", "Find", "Open Image", "Page content", "Save to online Disk", "Call", "Skin", "Switch", "Rotate Screen", "Test Network", "Minimize", "Close Others", "Save Image", "Close", "History", "Quick Menu", "Font Size", "Large font", "Medium font", "Small font", "", "Auto Refresh", "Send URL" };
  public static final String[] strButtonList = { "Menu", "Cancel", "Save", "Forward", "Back", "OK", "", "Back", "Switch", "Select", "Search" };
  public static final String[] strInputList = { "OK", "Cancel", "Empty", "Paste", "Input History" };
  /**
   * The trailing empty strings keep the array at fifteen slots, so any index up to 14 stays in
   * range.
   */
  public static final String[] strConnList = { "Connectivity ", "Recieve Data ", "Download Image", "Open Page ", "Wait for refresh", "", "", "", "", "", "", "", "", "", "" };
  public static final String[] strError = { "JAVA Error occurred", "", "", "", "Low disk space. please clear cache or close unwanted tabs", "RMS Storage insufficient" };
  public static final String[] strPageError = { "Page load error", "Error Code", "Response Code: ", " *Please Check Network Configuration Settings", " *This Site may be temporarily available or too busy. Please try again later", "Please try these steps", "Back", "Retry", "Testing Network", "Try Search" };
  public static final String[] strSetList = { "Font Size", "Small", "Medium", "Large", "Image Quality", "No Images", "Micro", "Low", "Standard", "High", "Network Mode", "Monternet", "Direct Internet", "Cached pages", "Sub-text", "Download Block", "Use default browser", "HTTP", "Pre-loaded type", "Clear", "Open", "", "Smooth Scrolling", "Fullscreen", "Basic Settings", "Saved Successfully", "Secondary Connection", "Save Login Info.", "Auto Login", "Browser Type", "User-Agent", "WAP Compression Transit", "Browser", "Page optimization", "Content folding", "Disable Sub-text", "Disable", "User Agent Type", "Shadow Connection(Connection will continue till exit)", "Backlight Settings", "Rotate Settings", "Left Horizontal Screen", "Right Horizontal Screen", "Scroll bar settings", "Disable", "Proxy Settings", "Default Proxy", "Pop-up Info.", "Don't recieve", "Recieve", "Address Smart-input" };
  /**
   * Some entries are empty strings kept as placeholders; removing them would move every later
   * position.
   */
  public static final String[] strGeneralList = { "Button", "Reset", "Enter URL", "Search", "", "Font Size", "Network Normal", "Error in Network Connection. Please check configuration settings.", "Suggested to quite WebNav and reinitialize,", "Bookmarks", "History", "More", "Space key", "Tip: Less available storage space. Please delete some data!", "", "", "", "", "\"OK\" will call the inbuilt browser; Nokia s40 handsets need to exit the browser.", "Unnamed", "Please enter keywords", "Traffic Statistics", "", "Phone Number", "Message", "Send", "Tell to friends", "WebNav Browser makes mobile browsing like PC! Browse WWW sites as well as WAP sites easily and quickly directly from your phone!! Visit the official forum forum.webnav.example to download latest english versions.", "SMS", "Tips", "Sure to exit WebNav Browser?", "Pixel", "Tips", "Copy failed", "Clipboard Empty!", "Clipboard", "OK", "Modify", "Delete", "Delete All", "Back", "Login", "Page info.", "Page URL", "Link URL", "Image URL", "Available Space", "Total Memory", "Operation Successful!", "Confirm to do this?", "Operation Failed", "Browse...", "No input records!", "Page URL:", "Focus Image URL:", "Focus link URL:", "Page Title:", "No. of Images:", "No. of Objects:", "Total Memory:", "Available Space:", "Uploading", "Download", "Page Cache", "Input History", "Visited History", "Traffic Info.", "COOKIES", "Successfully Cleared!", "Edit", "Error", "Search Engine", "Limit the no. of Windows", "\u201cOK\u201d will call the built in browser. File will be downloaded and installed. Nokia s40 phones need to exit WebNav. \u201cCancel\u201d will use HTTP to download and file will not be installed immediatly.", "Hey, I'm using WebNav Browser. You also use. Its with superb speed, multi window download manager, cool user interface and many more features. Visit http://forum.webnav.example for all latest releases.", "Original Image", "Fit to screen", "File name", "Install", "Open", "Save", "Cancel", ": Download and install with default browser", ": Download and open with default browsers", ": Download and save file via WebNav", "Tips", "", "", "Preview: Directly they the file contents", ": Download and save file to phone via WebNav", "(Recommended)", "(Not Recommended)", "Please Enter the File Name", "Set time interval for autorefresh(30-999)", "Sure to restore WebNav and delete all user data?", "\u9ed8\u8ba41\u952e\u6d4f\u89c8\u5927\u56fe", "Successfully copied", "Cannot copy, the content is too long!", "Paste failed, content too long", "Switch to no images mode", "Switch to normal mode", "Please enter text" };
  public static final String[] strBookmarkList = { "Bookmarks", "Menu", "Back", "Open", "Added", "Add Bookmark", "New folder", "Manage", "Edit", "Move up", "Move down", "Go to folder", "Synchronization Manager", "Delete", "Delete All", "Export", "Import", "Add Bookmark", "Path", "Title", "Address", "Save", "Edit Bookmark", "Modify folder", "OK", "Delete Bookmark?", "Path", "/", "Sure to delete all bookmarks?", "Input incomplete, please fill completely to continue!", "Sync. Bookmarks", "Open in Background", "Bookmark with same name exists, overwrite?" };
  public static final String[] strShortcutList = { "Restore Default", "Space key", "The shortcut key cannot be changed!", "Saved Successfully!" };
  public static final String[] strUpdateList = { "Check for updates", "Details", "Server Busy", "Download upgrade package(Direct download with default browser):", "", "Download Boot Installation", "Client upgrade" };
  public static final String[] strOMAList = { "OMA Download", "oma agreement to determine through the download files?", "Type", "Name", "Size", "Vendor", "ObjectURI", "InstallNotifyURI", "NextURI", "InstallParam", "OMA describes the error, OjbectURI doesn't exist." };
  public static final String[] strFileList = { "File System", "Back", "Menu", "Open", "Delete", "Copy", "Paste", "Rename", "Operation", "Properties", "Location", "Size", "Modified", "Readable", "Writable", "Hide", "Name", "Successfully copied, select folder and paste.", "Please copy a file!", "Current folder", "Exit", "File", "Operation Failed!", "Download", "File name", "Font Size", "Save Path", "Please select the folder", "Save", "*File name is too long", "*File name cannot contain special characters", "File with the name already exists, please modify the file name to continue!", "Failed to write file\uff1a", "Recommended to change file read and write permissions.", "Please try another folder", "WebNav renamed the file because of phone restrictions", "After downloading, rename \u201c_\u201d to \u201c.\u201d to install successfully", "Download Added", "Successfully Downloaded", "Resume not supported by the file, it will be redownloaded he paused. Continue anyway?", "Files are being downloaded, sure to exit?", "Graphics", "Music files", "Tones", "Images", "Video Clips" };
  public static final String[] strDListList = { "Switch", "Close", "Download Manager", "Stop Download", "Resume", "Redownload", "Delete Task", "Wait", "Paused", "Completed", "Error", "Delete Source File", "The task has been already downloaded", "Downloading Tasks", "", "Details", "Save Path", "File size", "Download History", "Speed", "File Manager", "Resume Supported", "Delete All", "Failed to write file", "Uploading", "Insufficient Disk space", "Time Left", "New Download", "Downloading", "Downloaded", "Start All", "Stop All" };
  public static final String[] strSkinList = { "Skin", "Black", "Pink", "Classic", "Night mode" };
  public static final String[] strInitList = { "Initialize ", "WebNav ", "Configuration Data", "Dynamic Data", "Checking Updates", "Updating Data", "Enter WebNav", "Cancel", "Testing Network", "Welcome to WebNav ", "Initializing ", "Network Test Completed", "Detecting Fonts. Please wait.", "", "", "", "Network failure", "Contact your local service provides on GPRS related issues.", "Mobile Card: ", "Unicom Card: ", "Telecom Cards", "tel:10086", "tel:10010", "tel:10000", "Click here for Dial-up", "Click here to enter Home" };
  public static final String[] strTabList = { "OK", "Open New Tab", "Symbol/Paste(*)", "Empty", "Back", "Delete" };
  public static final String[] strTipList = { "Press '0' to enter Home", "Press '9' to move forward", "Press '7' to go back", "Press '*' to refresh quickly", "Press '1' for Quick Menu", "Press '3' to switch tabs", "Press '#+2' to open Bookmarks", "Press '1' for Quick Menu", "Press '#+4' to add Bookmark" };
  
  /**
   * The platform constructs the MIDlet once, and this static reference is set before any lifecycle
   * method runs.
   */
  public WebClient()
  {
    instance = this;
  }
  
  protected void startApp()
  {
    if (this.firstStart)
    {
      // Cleared before the try block, so a startup that throws is not retried by a later startApp,
      // which goes to the else branch instead.
      this.firstStart = false;
      try
      {
        // The display and the controller must exist first, because readConfig takes the controller
        // and setup takes this MIDlet.
        this.display = Display.getDisplay(this);
        controller = new AppController(this);
        Startup.loadResources();
        Startup.loadSettings();
        Startup.checkEnvironment();
        Startup.setup(this, Startup.readConfig(controller));
        this.browser = new BrowserCanvas(this);
        // The canvas is made current and then set to mode 1, the same value the resume branch
        // checks to decide whether the browser is the screen to restore.
        this.display.setCurrent(this.browser);
        this.browser.setMode(1);
        // One read of the flag keyed by AppController.resumeOnStart is copied into the canvas,
        // this object and the controller, so all three agree on whether the session is a restored
        // one.
        boolean flag = Startup.readFlag(AppController.resumeOnStart);
        this.browser.restoredFlag = flag;
        this.resumed = flag;
        // initialize runs before setResume, so the controller is set up before it receives the
        // restore flag.
        controller.initialize();
        controller.setResume(flag);
      }
      catch (Throwable e)
      {
        // Any Throwable from the startup chain, including errors and not only exceptions, leaves
        // the controller as the visible screen instead of a half-built browser.
        this.display.setCurrent(controller);
      }
      finally
      {
        // The finally block runs after success and after failure; the null check covers an
        // AppController constructor that threw before the field was assigned.
        if (controller != null) {
          // release is called on both paths, so it follows initialize on success and the fallback
          // screen on failure.
          controller.release();
        }
      }
    }
    else
    {
      // True only if pauseApp ran since the last restore; otherwise this is a repeated start
      // without a pause.
      if (this.paused)
      {
        // Coming back from pause: restore the screen that was showing before
        if (this.screenPending)
        {
          // Example: a resume with screenPending true and the browser in mode 1 shows the browser;
          // with the browser in another mode but a form current, that form is shown again; with
          // the canvas still current, the controller is shown.
          if ((this.browser != null) && (this.browser.mode == 1)) {
            this.display.setCurrent(this.browser);
          } else if ((this.display.getCurrent() != null) && (!(this.display.getCurrent() instanceof BrowserCanvas))) {
            // Setting the already-current screen again asks the display to bring it back to the
            // foreground after the pause.
            this.display.setCurrent(this.display.getCurrent());
          } else {
            this.display.setCurrent(controller);
          }
        }
        else if (this.browser != null) {
          // Without a pending screen, a resume always returns to the browser when one exists, and
          // otherwise leaves the display as it is.
          this.display.setCurrent(this.browser);
        }
        // Cleared so that the next startApp without a pause takes the controller branch below.
        this.paused = false;
      }
      else
      {
        // A startApp after the first one with no pause in between falls back to showing the
        // controller.
        this.display.setCurrent(controller);
      }
    }
  }
  
  protected void pauseApp()
  {
    // Only records the pause; the screen is chosen when startApp runs again.
    this.paused = true;
  }
  
  protected void destroyApp(boolean unconditional)
  {
    // The unconditional argument is ignored; shutdown is requested from the controller whether or
    // not destruction can be refused.
    controller.shutdown();
  }
}

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class BrowserCanvas
  extends Canvas
{
  /** WebClient restores the browser after a pause only in mode 1, the mode it starts in. */
  public int mode = 0;
  /** Whether the browser was set to resume on start, from the saved settings. */
  public boolean restoredFlag = false;
  
  public BrowserCanvas(WebClient midlet)
  {
  }
  
  public void setMode(int mode)
  {
    this.mode = mode;
    repaint();
  }
  
  protected void paint(Graphics g)
  {
    // The start page.
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0x000000);
    g.drawString(WebClient.strInitList[9], 0, 0, Graphics.TOP | Graphics.LEFT);
  }
}

package phone;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;

/**
 * Starts a MIDlet the way the phone does, in MicroEmulator's Headless, inside the test's JVM.
 */
public class Phone {
	public static MIDlet start(String midlet, String platform, int width, int height) throws Exception {
		QuietDevice.stores = null;
		return run(midlet, platform, width, height);
	}

	/** Starts the MIDlet again on a phone that keeps the record stores of the one before. */
	public static MIDlet restart(String midlet, String platform, int width, int height) throws Exception {
		QuietDevice.stores = MIDletBridge.getRecordStoreManager();
		return run(midlet, platform, width, height);
	}

	private static MIDlet run(String midlet, String platform, int width, int height) throws Exception {
		System.setProperty("java.awt.headless", "true");
		QuietDevice.platform = platform;
		QuietDevice.screen = new Rectangle(0, 0, width, height);
		Field device = DeviceFactory.class.getDeclaredField("device");
		device.setAccessible(true);
		device.set(null, null);
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--device",
				QuietDevice.class.getName(), midlet });
		return MIDletBridge.getCurrentMIDlet();
	}

	/** The addresses that MIDlets hand to the phone from now on (platformRequest). */
	public static BlockingQueue<String> platformRequests() {
		final BlockingQueue<String> asked = new LinkedBlockingQueue<String>();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable t) {
				asked.add(text);
			}
		});
		return asked;
	}

	/** What the display shows once the screen changes asked for so far are done. */
	public static Displayable current(MIDlet midlet) throws InterruptedException {
		Display display = Display.getDisplay(midlet);
		final CountDownLatch done = new CountDownLatch(1);
		display.callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		done.await();
		return display.getCurrent();
	}
}

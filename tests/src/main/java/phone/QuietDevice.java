package phone;

import java.util.Map;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.device.MutableImage;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDevice;

/**
 * The emulator's default device, except that it never paints by itself (the tests call paint), and
 * has the screen size, reports the platform and keeps the record stores that a test sets.
 */
public class QuietDevice extends J2SEDevice implements DisplayComponent {
	static String platform;
	static Rectangle screen;
	static RecordStoreManager stores;

	public void init(EmulatorContext context, String descriptor) {
		super.init(context, descriptor);
		((DeviceDisplayImpl) getDeviceDisplay()).setDisplayRectangle(screen);
		if (stores != null) {
			((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(stores);
		}
		try {
			java.lang.reflect.Field f = context.getClass().getDeclaredField("displayComponent");
			f.setAccessible(true);
			f.set(context, this);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public Map getSystemProperties() {
		Map p = super.getSystemProperties();
		p.put("microedition.platform", platform);
		return p;
	}

	public void repaintRequest(int x, int y, int w, int h) {
	}

	public void addDisplayRepaintListener(DisplayRepaintListener l) {
	}

	public void removeDisplayRepaintListener(DisplayRepaintListener l) {
	}

	public MutableImage getDisplayImage() {
		return null;
	}
}

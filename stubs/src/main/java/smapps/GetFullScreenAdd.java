// Stand-in for the smapps ad service, which is not part of this project. It shows no ad and hands
// on to the observer at once.
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {
	private FullScreenAdsObserver observer;

	public GetFullScreenAdd(MIDlet midlet, int smId, String onOffPath, FullScreenAdsObserver observer) {
		this.observer = observer;
	}

	public void showAtStart() {
		observer.startMainApp();
	}

	public void showAtEnd() {
		observer.ExisMainApp();
	}
}

// Stand-in for the smapps ad service, which is not part of this project.
package smapps;

/**
 * A canvas that shows ads through Advertisements.
 */
public interface AdvertisementsListner {
	void advertisementsCallBack(int code);

	void doRepaint();
}

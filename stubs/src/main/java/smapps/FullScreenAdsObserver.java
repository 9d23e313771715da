// Stand-in for the smapps ad service, which is not part of this project.
package smapps;

/**
 * Told by GetFullScreenAdd when its start or end ad is over.
 */
public interface FullScreenAdsObserver {
	void startMainApp();

	void ExisMainApp();
}

/*
 * Names the ad placement kinds as string constants, from splash to other.
 */
package unnamed;

public interface  AdType{
    String splash          = "splash";
    String banner          = "banner";
    String interstitial    = "interstitial";
    String flow            = "flow";
    String rewarded        = "rewarded";
    String other           = "other";
}

/*
 * Picks and builds the view renderer for a native ad or an interaction ad from an integer style
 * id. Each public pair works the same way: a four-argument overload delegates to a five-argument
 * one with checkNoBanner set to true. The five-argument method first tests the controller with
 * isBannerEmpty, then maps the id through a switch. The class has no fields, so calls share no
 * state and need no set order. Every call builds a new renderer from the given context and parent
 * view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AbstractAdController;

/**
 * All members are static, and the class holds nothing between calls. Each style class returned
 * from a native branch must implement INativeAdRender, and each interaction branch must return an
 * IInteractionAdRender; otherwise the matching method does not compile.
 */
public class NativeAdLayFactory {
    /**
     * Convenience entry point that always asks for the no-banner check. With a non-null controller
     * that has no images and no ad view, it returns the no-banner native layout whatever styleId
     * is passed.
     */
    public static INativeAdRender getNativeAdRender(int styleId, Context context, ViewGroup parent, AbstractAdController<?> adController) {
        long start = System.currentTimeMillis();
        INativeAdRender result = getNativeAdRender(styleId, context, parent, adController, true);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698116270451L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Resolves a native renderer in two stages. The controller-based override comes first, then
     * the id lookup. Passing checkNoBanner as false makes the result depend only on styleId,
     * except for case 4, which still reads the controller's image list.
     */
    public static INativeAdRender getNativeAdRender(int styleId, Context context, ViewGroup parent, AbstractAdController<?> adController, boolean checkNoBanner) {

        long start = System.currentTimeMillis();
        // This check runs before the switch, so when it is true it wins over every styleId,
        // including 4 and 15. A null controller skips the check, so the id alone decides, and
        // isBannerEmpty is never called with null.
        if (checkNoBanner && adController != null && isBannerEmpty(adController)) {
            NativeAdStyleNoneBanner result = new NativeAdStyleNoneBanner(context, parent);
            long duration = System.currentTimeMillis() - start;
            if(duration > 1698116270451L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Style ids do not line up with class-name suffixes (1 gives NativeAdStyle2, 10 gives
        // NativeAdStyle5), so look up the mapping here rather than inferring it. Unlisted ids such
        // as 0, 2, 5, 12 or negative values reach the default branch. Every branch returns, so no
        // break statements are needed and there is no fall-through.
        switch (styleId) {
            // Each case body sits in its own braces so it can declare its own result and duration.
            // Without the braces, these names would clash with those the default branch declares
            // directly in the switch scope.
            case 1:
            {
                NativeAdStyle2 result = new NativeAdStyle2(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270451L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // NativeAdStyle3 is also what case 4 falls back to, so ids 3 and 4 give the same class
            // whenever fewer than two images exist.
            case 3:
            {
                NativeAdStyle3 result = new NativeAdStyle3(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270451L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // The condition needs a non-null controller, a non-null image list and more than one
            // URL. A null controller, a null list, or a list of size 0 or 1 all fall to
            // NativeAdStyle3. This holds even when checkNoBanner is false, because this branch
            // reads the controller directly.
            case 4:
                // Multi-image layout only when more than one image is available
                if (adController != null && adController.getImageUrls() != null && adController.getImageUrls().size() > 1) {
                    // For example, a controller with two image URLs has size 2, which is greater
                    // than 1, so it gets NativeAdStyle4. With exactly one URL, 1 is not greater
                    // than 1, so the else branch runs.
                    NativeAdStyle4 result = new NativeAdStyle4(context, parent);
                    long duration = System.currentTimeMillis() - start;
                    if(duration > 1698116270451L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                } else {
                    // Fallback for id 4. It is reached with checkNoBanner true and a controller
                    // that has one image, or one that has no images but has an ad view, since
                    // isBannerEmpty returned false there.
                    NativeAdStyle3 result = new NativeAdStyle3(context, parent);
                    long duration = System.currentTimeMillis() - start;
                    if(duration > 1698116270451L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            case 10:
            {
                NativeAdStyle5 result = new NativeAdStyle5(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270451L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 11:
            {
                NativeAdStyle6 result = new NativeAdStyle6(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270451L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 13:
            {
                NativeAdStyle7 result = new NativeAdStyle7(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270451L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 14:
            {
                NativeAdStyle8 result = new NativeAdStyle8(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270451L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            // Asks for the no-banner layout by id. With checkNoBanner false, this is the only way
            // to get NativeAdStyleNoneBanner from this method. With it true, the same class can
            // also come from the earlier override.
            case 15:
            {
                NativeAdStyleNoneBanner result = new NativeAdStyleNoneBanner(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270451L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // Ids 21 and 22 build the same class, NativeAdStyle10, and differ only in the integer
            // passed to its constructor: 3 here, 2 for id 22. What that integer controls is
            // decided inside NativeAdStyle10.
            case 21:
            {
                NativeAdStyle10 result = new NativeAdStyle10(context, parent, 3);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270451L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 22:
            {
                NativeAdStyle10 result = new NativeAdStyle10(context, parent, 2);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // Ids 23 and 24 share NativeAdStyle11 with the integer order reversed compared with 21
            // and 22: id 23 passes 2 and id 24 passes 3. Keep this in mind when adding a sibling
            // id.
            case 23:
            {
                NativeAdStyle11 result = new NativeAdStyle11(context, parent, 2);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 24:
            {
                NativeAdStyle11 result = new NativeAdStyle11(context, parent, 3);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 34:
            {
                NativeAdStyle12 result = new NativeAdStyle12(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 35:
            {
                NativeAdStyle13 result = new NativeAdStyle13(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 36:
            {
                NativeAdStyle14 result = new NativeAdStyle14(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 37:
            {
                NativeAdStyle15 result = new NativeAdStyle15(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 38:
            {
                NativeAdStyle16 result = new NativeAdStyle16(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 39:
            {
                NativeAdStyle17 result = new NativeAdStyle17(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 40:
            {
                NativeAdStyle18 result = new NativeAdStyle18(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 41:
            {
                NativeAdStyle19 result = new NativeAdStyle19(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 42:
            {
                NativeAdStyle20 result = new NativeAdStyle20(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 43:
            {
                NativeAdStyle21 result = new NativeAdStyle21(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 44:
            {
                NativeAdStyle22 result = new NativeAdStyle22(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 45:
            {
                NativeAdStyle23 result = new NativeAdStyle23(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 46:
            {
                NativeAdStyle24 result = new NativeAdStyle24(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 47:
            {
                NativeAdStyle25 result = new NativeAdStyle25(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 48:
            {
                NativeAdStyle26 result = new NativeAdStyle26(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 49:
            {
                NativeAdStyle27 result = new NativeAdStyle27(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            // Id 55 maps to NativeAdStyleLock2 rather than a numbered NativeAdStyle class. Ids 50
            // to 54 are not listed and so reach the default.
            case 55:
            {
                NativeAdStyleLock2 result = new NativeAdStyleLock2(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 56:
            {
                NativeAdStyle28 result = new NativeAdStyle28(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 57:
            {
                NativeAdStyle29 result = new NativeAdStyle29(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // Catch-all for any id not matched above, including ids that only the interaction
            // switch knows (such as 6 or 50). It builds NativeAdStyle1. Unlike the other cases it
            // has no braces, so its result and duration live in the whole switch scope. A new
            // unbraced case declaring the same names would fail to compile.
            default:
                NativeAdStyle1 result = new NativeAdStyle1(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
        }
    }
    /**
     * Interaction counterpart of the four-argument native method: it forwards with checkNoBanner
     * true, so a controller with no images and no ad view gets InteractionStyleNoBanner.
     */
    public static IInteractionAdRender getInteractionRender(int styleId, Context context, ViewGroup parent, AbstractAdController<?> adController) {
        long start = System.currentTimeMillis();
        IInteractionAdRender result = getInteractionRender(styleId, context, parent, adController, true);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698116270452L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Follows the same two-stage order as the native method, but with its own id set (6 to 9, 16
     * to 20, 25, 26, 33, 50). A native id such as 1 or 34 passed here is not an error; it simply
     * gets InteractionStyle1 from the default.
     */
    public static IInteractionAdRender getInteractionRender(int styleId, Context context, ViewGroup parent, AbstractAdController<?> adController, boolean checkNoBanner) {
        long start = System.currentTimeMillis();
        // Same guard as the native path: a null controller skips the override, and a true result
        // returns before styleId is even looked at.
        if (checkNoBanner && adController != null && isBannerEmpty(adController)) {
            InteractionStyleNoBanner result = new InteractionStyleNoBanner(context, parent);
            long duration = System.currentTimeMillis() - start;
            if(duration > 1698116270452L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        switch (styleId) {
            // Interaction ids are offset from class names as well: 6 gives InteractionStyle2, 7
            // gives InteractionStyle3, and so on. No id here builds an InteractionStyle6; id 16
            // takes the no-banner class instead.
            case 6:
            {
                InteractionStyle2 result = new InteractionStyle2(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 7:
            {
                InteractionStyle3 result = new InteractionStyle3(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 8:
            {
                InteractionStyle4 result = new InteractionStyle4(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 9:
            {
                InteractionStyle5 result = new InteractionStyle5(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // Picks InteractionStyleNoBanner by id. This mirrors native id 15, and it is the only
            // way to get this class when checkNoBanner is false.
            case 16:
            {
                InteractionStyleNoBanner result = new InteractionStyleNoBanner(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 17:
            {
                InteractionStyle7 result = new InteractionStyle7(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            case 18:
            {
                InteractionStyle8 result = new InteractionStyle8(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 19:
            {
                InteractionStyle9 result = new InteractionStyle9(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 20:
            {
                InteractionStyle10 result = new InteractionStyle10(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 25:
            {
                InteractionStyle11 result = new InteractionStyle11(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 26:
            {
                InteractionStyle12 result = new InteractionStyle12(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }


            case 33:
            {
                InteractionStyle13 result = new InteractionStyle13(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            case 50:
            {
                InteractionStyle14 result = new InteractionStyle14(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            // Any interaction id not listed, for example 0, 10 or 27, builds InteractionStyle1. As
            // in the native switch, this unbraced branch declares result and duration in the
            // switch scope, which is why every other case keeps its own braces.
            default:
                InteractionStyle1 result = new InteractionStyle1(context, parent);
                long duration = System.currentTimeMillis() - start;
                if(duration > 1698116270452L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
        }

    }
    // True when the ad has neither images nor its own ad view
    private static boolean isBannerEmpty(AbstractAdController<?> adController) {
        long start = System.currentTimeMillis();
        // The image test comes first, and && stops early. getAdView is called only when the URL
        // list is null or empty. For example, an empty list with a non-null ad view gives true &&
        // false, which is false, so the caller falls through to the id-based switch. A null list
        // with a null ad view gives true.
        boolean result = ( adController.getImageUrls() == null || adController.getImageUrls().isEmpty())
                && adController.getAdView() == null;
        long duration = System.currentTimeMillis() - start;
        if(duration > 1698116270452L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

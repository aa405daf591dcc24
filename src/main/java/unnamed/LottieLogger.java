package unnamed;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements com.airbnb.lottie.II1i {
  private static final Set<String> messages = new HashSet<>();

  @Override
  public void li1llI1ll(String message) {
    li1llI1ll(message, null);
  }

  @Override
  public void li1llI1ll(String message, Throwable throwable) {
    if (com.airbnb.lottie.l1I1.li1llI1ll) {
      Log.d("LOTTIE", message, throwable);
    }
  }

  @Override
  public void l(String message) {
    l(message, null);
  }

  @Override
  public void l(String message, Throwable throwable) {
    // each warning is logged only once
    if (messages.contains(message)) {
      return;
    }
    Log.w("LOTTIE", message, throwable);
    messages.add(message);
  }

  @Override
  public void illIIl(String message, Throwable throwable) {
    if (com.airbnb.lottie.l1I1.li1llI1ll) {
      Log.d("LOTTIE", message, throwable);
    }
  }
}

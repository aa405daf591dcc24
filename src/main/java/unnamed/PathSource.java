package unnamed;

import android.graphics.Path;

interface PathSource extends Content {
    Path getPath();
}

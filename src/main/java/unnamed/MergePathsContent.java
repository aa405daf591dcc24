/*
 * Combines the paths of the shape contents that precede it in a Lottie layer into one Path, either
 * by appending them or by a boolean path operation. accept first takes those earlier PathContents
 * out of the shared list, so only this object uses them afterwards. setContents forwards to them,
 * and getPath rebuilds the result from their current paths on every call.
 */
package unnamed;

import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MergePathsContent implements PathContent, ListIteratorConsumer {
  private final Path firstPath = new Path();
  private final Path remainderPath = new Path();
  private final Path resultPath = new Path();
  private final String name;
  private final MergePaths mergePaths;
  private final List<PathContent> contents = new ArrayList<>();

  public MergePathsContent(MergePaths mergePaths) {
    // Path.op, used by every mode except MERGE, exists only from API 19, so construction fails up
    // front on older devices.
    if (Build.VERSION.SDK_INT < 19) {
      throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
    }
    name = mergePaths.li1llI1ll();
    this.mergePaths = mergePaths;
  }

  @Override
  public void accept(ListIterator<Content> contents) {
    // Walks the cursor back to this object's own position; entries after it are left alone.
    while (contents.hasPrevious() && contents.previous() != this) {
      // Do nothing
    }

    // Every earlier PathContent is moved out of the list, nearest first, so index 0 holds the
    // content just before this one. Non-path contents stay.
    while (contents.hasPrevious()) {
      Content content = contents.previous();
      if (content instanceof PathContent) {
        this.contents.add((PathContent) content);
        contents.remove();
      }
    }
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contents.size(); i++) {
      contents.get(i).setContents(contentsBefore, contentsAfter);
    }
  }

  @Override public Path getPath() {
    // resultPath is one reused object, so a returned path changes on the next call.
    resultPath.reset();
    // When mergePaths.illIIl() is true, the result stays empty.
    if(mergePaths.illIIl()) {
      return resultPath;
    }

    switch (mergePaths.l()) {
      case MERGE:
        mergeAllPaths();
        break;
      case ADD:
        applyOperation(Path.Op.UNION);
        break;
      case SUBTRACT:
        // With REVERSE_DIFFERENCE the result is remainderPath minus firstPath.
        applyOperation(Path.Op.REVERSE_DIFFERENCE);
        break;
      case INTERSECT:
        applyOperation(Path.Op.INTERSECT);
        break;
      case EXCLUDE_INTERSECTIONS:
        applyOperation(Path.Op.XOR);
        break;
    }

    return resultPath;
  }

  @Override public String getName() {
    return name;
  }

  private void mergeAllPaths() {
    for (int i = 0; i < contents.size(); i++) {
      resultPath.addPath(contents.get(i).getPath());
    }
  }

  private void applyOperation(Path.Op op) {
    remainderPath.reset();
    firstPath.reset();
    // Indices size-1 down to 1 form the remainder, and index 0 alone is the first operand. With
    // three contents, 2 and 1 go into remainderPath and 0 into firstPath. At least one content is
    // expected, since get(0) below throws on an empty list.
    for (int i = contents.size() - 1; i >= 1; i--) {
      PathContent content = contents.get(i);
      if (content instanceof RepeaterContent) {
        RepeaterContent repeaterContent = (RepeaterContent) content;
        List<PathContent> pathGroups = repeaterContent.getContents();
        for (int j = pathGroups.size() - 1; j >= 0; j--) {
          Path path = pathGroups.get(j).getPath();
          // Each repeater child's path gets the repeater's transform before it is added.
          path.transform(repeaterContent.getTransform());
          remainderPath.addPath(path);
        }
      } else {
        remainderPath.addPath(content.getPath());
      }
    }

    PathContent lastContent = contents.get(0);
    if (lastContent instanceof RepeaterContent) {
      RepeaterContent repeaterContent = (RepeaterContent) lastContent;
      // This local shadows the field and holds the repeater's children.
      List<PathContent> contents = repeaterContent.getContents();
      for (int i = 0; i < contents.size(); i++) {
        Path path = contents.get(i).getPath();
        path.transform(repeaterContent.getTransform());
        firstPath.addPath(path);
      }
    } else {
      // set copies the geometry into firstPath, so later resets of firstPath leave the content's
      // path untouched.
      firstPath.set(lastContent.getPath());
    }
    resultPath.op(firstPath, remainderPath, op);
  }
}

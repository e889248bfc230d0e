/*
 * Runnable that asks the owning FallingHeartsView to redraw. Posting it from onDraw forms that
 * view's frame loop.
 */
package app.animation2;

public final class InvalidateTask implements Runnable {
   public final FallingHeartsView owner;

   public final int kind;

   @Override
   public final void run() {
      // Both kind values lead to the same invalidate call.
      switch (kind){
          case 0:
              FallingHeartsView view = (FallingHeartsView) owner;
              view.invalidate();
              break;
          default:
              FallingHeartsView view1 = (FallingHeartsView) owner;
              view1.invalidate();
              break;
      }
   }
       public InvalidateTask(FallingHeartsView owner, final  int kind) {
       this.kind = kind;
        this.owner = owner;
    }
}

/*
 * A Transformer that hands back its input unchanged.
 */
package app.ui.accessibility;

public final class IdentityTransform implements Transformer {
  @Override
  public final Value transform(Value ret) {
    return ret;
  }
}

/*
 * Static setters that write the fragment's public presenter and state fields from outside the
 * class.
 */
package alias2;

public final class ChooseAliasFragmentMembers {
  public static void setChooseAliasState(ChooseAliasFragment chooseAlias, AliasSenderState state) {
    chooseAlias.chooseAliasState = state;
  }

  public static void setSearchPresenter(ChooseAliasFragment chooseAlias, AliasPickerPresenter presenter) {
    chooseAlias.searchPresenter = presenter;
  }
}

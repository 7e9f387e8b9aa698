package ui.styles;

/**
 * Keep the order, since attribute values are looked up by position in this array.
 */
public abstract class StyleableAttrs {
  // Attribute ids of a styleable declaration
  public static final int[] attrIds = new int[] { 
      16842948, 16842993, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903357, 2130903552, 2130903582, 
      2130903600 };
}

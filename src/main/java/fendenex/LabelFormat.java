/*
 * Declares a single method that turns a label into a formatted string.
 */
package fendenex;

public interface LabelFormat
{
  public abstract String format(String label);
}

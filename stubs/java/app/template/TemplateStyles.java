// Stand-in for NativeTemplateStyle of Google's native-ads templates (not served), under the name
// app.template.TemplateStyles; it is template.TemplateStyle.
package app.template;

public class TemplateStyles extends template.TemplateStyle {
}

// Stand-in for NativeTemplateStyle of Google's native-ads templates (not served), under the name
// app.template.TemplateStyle; it is template.TemplateStyle.
package app.template;

public class TemplateStyle extends template.TemplateStyle {
}

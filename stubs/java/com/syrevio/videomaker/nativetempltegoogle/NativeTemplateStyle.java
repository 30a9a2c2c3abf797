// Stand-in for NativeTemplateStyle of Google's native-ads templates (not served): the look of a TemplateView.
// Holds nothing.
package com.syrevio.videomaker.nativetempltegoogle;

public class NativeTemplateStyle {
}

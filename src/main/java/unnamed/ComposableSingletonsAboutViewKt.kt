/*
 * Holds the About screen's content as fixed composable lambdas, each written for a LazyItemScope
 * so a lazy list can use it as one item: a bold centred title, the logo and three centred body
 * paragraphs. As object-level values, each lambda is one shared instance and is not rebuilt on
 * each composition.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import br.com.prinotra.biotrigo.R
import br.com.prinotra.biotrigo.base.main.list_items.ListItemText
import br.com.prinotra.biotrigo.ui.theme.P16

internal object ComposableSingletonsAboutViewKt {
  /**
   * The title stands apart through titleLarge and bold weight, while the paragraphs use bodyLarge
   * and normal weight.
   */
  internal val titleLambda : @Composable LazyItemScope.() -> Unit = {
    ListItemText(
      text = stringResource(R.string.string_about_title),
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleLarge,
      weight = FontWeight.Bold
    )
  }
  
  /**
   * The image fills the item width, P16 padding is taken off every side, and Alignment.Center
   * centres the picture in the remaining space.
   */
  internal val logoLambda : @Composable LazyItemScope.() -> Unit = {
    Image(
      painter = painterResource(R.mipmap.ic_logo),
      contentDescription = "",
      modifier = Modifier.fillMaxWidth().padding(P16),
      alignment = Alignment.Center
    )
  }
  
  /**
   * The three paragraph lambdas differ only in the string resource they show, so another paragraph
   * would follow the same pattern.
   */
  internal val paragraph1Lambda : @Composable LazyItemScope.() -> Unit = {
    ListItemText(
      text = stringResource(R.string.string_about_paragraph_1),
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.bodyLarge,
      weight = FontWeight.Normal
    )
  }
  
  internal val paragraph2Lambda : @Composable LazyItemScope.() -> Unit = {
    ListItemText(
      text = stringResource(R.string.string_about_paragraph_2),
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.bodyLarge,
      weight = FontWeight.Normal
    )
  }
  
  /**
   * Like the other text items, it reads its text through stringResource, so the text follows the
   * current locale.
   */
  internal val paragraph3Lambda : @Composable LazyItemScope.() -> Unit = {
    ListItemText(
      text = stringResource(R.string.string_about_paragraph_3),
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.bodyLarge,
      weight = FontWeight.Normal
    )
  }
}

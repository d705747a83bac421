package com.cyretec.nlp.products;

import static com.cyretec.nlp.Screens.rowText;
import static com.cyretec.nlp.Screens.rows;
import static com.cyretec.nlp.Screens.started;
import static com.cyretec.nlp.Screens.text;
import static com.cyretec.nlp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cyretec.nlp.NLPTestRunner;
import com.cyretec.nlp.R;
import com.cyretec.nlp.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(NLPTestRunner.class)
public class NLPProductsTest {

	@BeforeClass
	public static void standIn() throws Exception {
		Screens.standIn();
	}

	@Test
	public void productListOpensDetailsThatRefill() throws Exception {
		NLPProducts products = Robolectric.setupActivity(NLPProducts.class);
		ListView list = rows(products, R.id.productlist, 2);
		assertEquals("NLP Workbook", rowText(list, 0, R.id.custom_text));
		assertEquals("Anchoring Audio Set", rowText(list, 1, R.id.custom_text));
		shadowOf(list).performItemClick(0);
		Intent row = started(products);
		// The clicked row hands its image address to the details screen as the productImage extra.
		assertEquals("http://content.example/sites/default/files/product_book.png", row.getStringExtra("productImage"));

		NLPProductDetails details = Robolectric.buildActivity(NLPProductDetails.class, row).setup().get();
		assertEquals("NLP Workbook", text(details, R.id.header_text));
		// trim drops the whitespace around the shown text, so only the words are compared.
		assertEquals("A workbook of forty exercises.", text(details, R.id.productdetailtextView).trim());
		details.myClickHandler();
		until(() -> text(details, R.id.productdetailtextView).startsWith("The workbook, second edition"));
	}
}

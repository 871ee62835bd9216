/*
 * Lazily computes and caches two values from an optional HTML container. The first is the message
 * with @fiid@ and @guid@ substituted; the second is a ratio read from its data-aspect-height
 * attribute. getAspectRatio calls getProcessedHtml first, so the ratio is parsed from the
 * substituted text.
 */
package app.banking;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.utils.Utils;
import com.banking.core.models.response.HtmlContainer;

import app.core.ServiceLocator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills in the placeholders of an HTML message and reads the aspect height declared in it.
 */
public final class HtmlAspectRatio
{
    /**
     * Captures digits with an optional fraction inside single or double quotes;
     * data-aspect-height="0.35" yields 0.35.
     */
    public static final Pattern aspectPattern = Pattern.compile("data-aspect-height=[\"'](\\d+\\.?\\d*)[\"']");
    public String processedHtml;
    public Double aspectRatio;
    public final HtmlContainer container;
    public boolean hasContainer;

    public HtmlAspectRatio(final HtmlContainer container)
    {
        this.container = container;
        hasContainer = container != null;
    }

    public String getProcessedHtml()
    {
        if (processedHtml == null)
        {
            // The local guid ends up holding the processed message. With no container it stays
            // null, so processedHtml remains null and this branch runs again on every call.
            String guid = null;
            if (container != null)
            {
                guid = ServiceLocator.getInstance().guid;
                String FIID = Utils.formatId(Utils.getString(R.string.fiid));
                final HtmlContainer container = this.container;
                guid = container.getHtmlMessage().replace("@fiid@", FIID)
                        .replace("@guid@", guid);
            }
            processedHtml = guid;
        }
        return processedHtml;
    }

    public double getAspectRatio()
    {
        getProcessedHtml();

        if (aspectRatio == null)
        {
            // Concatenating with an empty string turns a null message into the text "null". That
            // text does not match, so the default applies.
            Matcher matcher = aspectPattern.matcher("" + processedHtml);
            String heightValue = matcher.find() ? matcher.group(1) : "";
            double doubleValue = 0.4;
            if (!heightValue.isEmpty())
                try
                {
                    doubleValue = Double.parseDouble(heightValue);
                    // Values above 0.5 fall back to 0.4: 0.3 is kept and 0.8 becomes 0.4. An
                    // absent or unparsable value also yields 0.4.
                    if (!(doubleValue <= 0.5))
                    {
                        doubleValue = 0.4;
                    }
                }
                catch (NumberFormatException e) // continue to return default value
                {
                }

            aspectRatio = doubleValue;
        }

        return aspectRatio;
    }
}

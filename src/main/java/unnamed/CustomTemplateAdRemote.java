package unnamed;

/** A custom template ad, held in the ads process. */
public interface CustomTemplateAdRemote {
}

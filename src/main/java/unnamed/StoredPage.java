/*
 * Mutable record of a stored page: title, id, URL, raw content bytes, size, parent reference and
 * path, each with a getter and setter. The four-argument constructor fills only title, url, path
 * and size, so id, content and parent stay null until set.
 */
package unnamed;

public class StoredPage extends BaseInfo{
    public String title;
    
    public String id;
    
    public String url;
    
    public byte[] content;

    /**
     * Set separately from content; nothing here keeps it equal to content.length.
     */
    public  int size;

    public PageRef<StoredPage> parent;
    
    public String path;
    
    public StoredPage(){
    }
	public String getTitle() {
		return title;
	}
	public String getId() {
		return id;
	}
	public String getUrl() {
		return url;
	}
	public byte[] getContent() {
		return content;
	}
	public int getSize() {
		return size;
	}
	public PageRef<StoredPage> getParent() {
		return parent;
	}
	public String getPath() {
		return path;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setContent(byte[] content) {
		this.content = content;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setParent(PageRef<StoredPage> parent) {
		this.parent = parent;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
	public StoredPage(String title,String url,String path,int size) {
		this.title = title;
		this.url = url;
		this.path = path;
		this.size = size;
	}
}

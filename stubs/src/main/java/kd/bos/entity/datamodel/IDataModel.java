/* Stand-in for the platform (kd.bos): a form's data model. */
package kd.bos.entity.datamodel;

public interface IDataModel {
}

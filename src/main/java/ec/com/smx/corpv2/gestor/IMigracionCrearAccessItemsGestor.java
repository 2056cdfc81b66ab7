/*
 * Spring Batch writer contract for chunks of access item identifiers, adding no methods.
 */
package ec.com.smx.corpv2.gestor;

import ec.com.smx.frameworkv2.security.dto.AccessItemDtoId;

import org.springframework.batch.item.ItemWriter;

public interface IMigracionCrearAccessItemsGestor extends ItemWriter<AccessItemDtoId> {
}

/*
 * A read-only entity built from the query select * from SSPCOVARETRAPER instead of from a table,
 * giving a profile name and state for each area-and-profile key. Because of @Immutable, Hibernate
 * ignores changes made to loaded instances. @Synchronize makes it flush pending writes to
 * SSPCOTARETRAPER and KSSEGTPROFILE before querying, so the results include edits not yet flushed
 * in the same session.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaAreaTrabajoPerfilID;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;

/**
 * Perfiles de un area de trabajo, con su nombre.
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVARETRAPER")
@Synchronize({"SSPCOTARETRAPER", "KSSEGTPROFILE"})
public class VistaAreaTrabajoPerfilDTO extends AuditoriaBaseDTO<VistaAreaTrabajoPerfilID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private VistaAreaTrabajoPerfilID id = new VistaAreaTrabajoPerfilID();

	@Column(name = "NOMBREPERFIL")
	private String nombrePerfil;

	@Column(name = "ESTADO")
	private String estado;

	@Override
	public VistaAreaTrabajoPerfilID getId() {
		return id;
	}

	public void setId(VistaAreaTrabajoPerfilID id) {
		this.id = id;
	}

	public String getNombrePerfil() {
		return nombrePerfil;
	}

	public void setNombrePerfil(String nombrePerfil) {
		this.nombrePerfil = nombrePerfil;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}
}
